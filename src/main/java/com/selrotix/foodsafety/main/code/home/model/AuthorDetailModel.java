/*
 * Plain holder of one lecturer's detail as four string fields with matching getters and setters;
 * nothing is validated or derived, and any field stays null until its setter runs.
 */
package com.selrotix.foodsafety.main.code.home.model;

/**
 * One lecturer's page (video/author); content is plain text.
 */
public class AuthorDetailModel {

    private String avatar;
    private String name;
    private String tit;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
