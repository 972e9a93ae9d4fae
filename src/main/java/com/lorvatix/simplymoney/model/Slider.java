/*
 * One slider entry with banner, link and title as strings, each null until set. The host prints
 * each slider's title once the dashboard has loaded.
 */
package com.lorvatix.simplymoney.model;

public class Slider {

    private String banner;
    private String link;
    private String title;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
