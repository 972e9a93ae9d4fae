/*
 * Holds one offer as plain strings, with a getter and a setter for each of its ten fields. It
 * stores whatever it is given without checks, and any field not yet set reads as null.
 */
package com.lorvatix.simplymoney.model;

public class Offers {

    private String mrkt_id;
    private String mrkt_type;
    private String title;
    private String subtitle;
    private String mrkt_desc;
    private String icon;
    private String url;
    /**
     * Coin amounts are kept as text, so callers concatenate them directly and must parse them
     * before any arithmetic. For example, "10" prints as "(+ 10)" in the host's offer line.
     */
    private String download_coin;
    private String reg_coin;
    /**
     * Also a string, so any check on it compares text rather than a boolean.
     */
    private String is_reg;

    public String getMrkt_id() {
        return mrkt_id;
    }

    public void setMrkt_id(String mrkt_id) {
        this.mrkt_id = mrkt_id;
    }

    public String getMrkt_type() {
        return mrkt_type;
    }

    public void setMrkt_type(String mrkt_type) {
        this.mrkt_type = mrkt_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMrkt_desc() {
        return mrkt_desc;
    }

    public void setMrkt_desc(String mrkt_desc) {
        this.mrkt_desc = mrkt_desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownload_coin() {
        return download_coin;
    }

    public void setDownload_coin(String download_coin) {
        this.download_coin = download_coin;
    }

    public String getReg_coin() {
        return reg_coin;
    }

    public void setReg_coin(String reg_coin) {
        this.reg_coin = reg_coin;
    }

    public String getIs_reg() {
        return is_reg;
    }

    public void setIs_reg(String is_reg) {
        this.is_reg = is_reg;
    }
}
