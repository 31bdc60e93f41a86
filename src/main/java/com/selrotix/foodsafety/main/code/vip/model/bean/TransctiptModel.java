/*
 * Holds the user's transcript reply (exam/myresult) as flat String fields with getters and
 * setters. No value is converted or checked here.
 */
package com.selrotix.foodsafety.main.code.vip.model.bean;

/**
 * The user's transcript (exam/myresult); is_pass "0" = not yet passed.
 */
public class TransctiptModel {

    /**
     * Compared with equals("0"), because == on Strings tests identity and would not match text
     * read from a reply.
     */
    private String is_pass;
    private String name;
    private String company;
    private String position;
    private String type;
    /**
     * Kept as text and shown as given. Nothing here parses it.
     */
    private String video;
    /**
     * A String, so numeric checks need parsing first, and parsing "" throws NumberFormatException.
     */
    private String score;

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
