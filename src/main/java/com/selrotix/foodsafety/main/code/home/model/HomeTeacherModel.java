/*
 * Holds the lecturer list as AuthorBean entries, each carrying id, avatar, name, tit and
 * description strings with plain accessors and no derived values.
 */
package com.selrotix.foodsafety.main.code.home.model;

import java.util.List;

/**
 * All lecturers (video/authors).
 */
public class HomeTeacherModel {

    /**
     * Null until setAuthor runs; getAuthor returns the stored list itself, not a copy.
     */
    private List<AuthorBean> author;

    public List<AuthorBean> getAuthor() {
        return author;
    }

    public void setAuthor(List<AuthorBean> author) {
        this.author = author;
    }

    /**
     * One lecturer; avatar is a path relative to the file host.
     */
    public static class AuthorBean {
        /**
         * All fields are strings, including id, so matching two lecturers needs equals rather than
         * ==.
         */
        private String id;
        private String avatar;
        private String name;
        private String tit;
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
