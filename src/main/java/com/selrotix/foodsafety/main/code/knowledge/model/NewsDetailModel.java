package com.selrotix.foodsafety.main.code.knowledge.model;

import java.io.Serializable;

/**
 * One news item or article as returned by news/detail. add_time is epoch seconds as text,
 * content is an HTML fragment, is_favor is "1" when the current user has collected it.
 */
public class NewsDetailModel implements Serializable {

    private String title;
    private String add_time;
    private String content;
    private String is_favor;
    private String share_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_favor() {
        return is_favor;
    }

    public void setIs_favor(String is_favor) {
        this.is_favor = is_favor;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
