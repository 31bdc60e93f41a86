package com.selrotix.foodsafety.main.code.login.model;

/**
 * Catch-all data of the action endpoints (feedback, favour, click, sign-in, logout, ...).
 * Only these three keys are read; every scalar is a String, as in BreakTopicModel.
 */
public class ResultMode {

    /** "1" = VIP */
    private String is_vip;
    /** VIP price, shown as is */
    private String price;
    /** share path, relative to the share host */
    private String url;

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
