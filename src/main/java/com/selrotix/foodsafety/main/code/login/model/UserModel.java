/*
 * Holds one user's profile as nine String fields, each with a plain getter and setter. Nothing is
 * validated or converted, so ids and flags stay as text, and a field stays null until its setter
 * is called.
 */
package com.selrotix.foodsafety.main.code.login.model;

/**
 * The user returned by register, login, user/info and user/avatar. type is "p" (personal) or
 * "c" (company member); avatar is a path relative to the file host.
 */
public class UserModel {

    private String id;
    /**
     * Compare type with equals against "p" or "c"; a null type matches neither.
     */
    private String type;
    private String name;
    private String mobile;
    private String avatar;
    /**
     * Stored as the server's text; this class does not interpret the flag.
     */
    private String is_vip;
    private String company_type;
    private String company_name;
    private String position_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returned unchanged, so callers must join it to the file host themselves before loading it.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }
}
