/*
 * Holds a page of news items (news/index, news/home) as one list of CatelistBean with getters and
 * setters. Every item value is kept as a String, so callers parse numbers and compare type
 * themselves.
 */
package com.selrotix.foodsafety.main.code.news.model;

import java.util.List;

/**
 * A page of news or articles (news/index, news/home).
 */
public class NewsMainModel {

    /**
     * Stays null until set, so callers check for null before iterating.
     */
    private List<CatelistBean> catelist;

    public List<CatelistBean> getCatelist() {
        return catelist;
    }

    public void setCatelist(List<CatelistBean> catelist) {
        this.catelist = catelist;
    }

    /**
     * One item: type "a" = article, otherwise video; add_time is in epoch seconds.
     */
    public static class CatelistBean {
        private String id;
        /**
         * Compared as text: equals("a") selects an article, and any other value means a video.
         */
        private String type;
        private String title;
        private String description;
        /**
         * A string of epoch seconds. It must be parsed and multiplied by 1000 for java.util.Date,
         * which takes milliseconds: "60" gives 60000 ms.
         */
        private String add_time;
        /**
         * Passed on unchanged, with no URL prefix added here.
         */
        private String thumb;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
