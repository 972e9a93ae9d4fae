/*
 * Holds only a notification title, which is null until set.
 */
package com.lorvatix.simplymoney.model;

public class Notification {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
