/*
 * Holds one page of the user's favourites (user/mycollection) as a list of ListBean. Each item
 * holds its id, course category, title, type, description, time and thumbnail as Strings.
 * Converting or grouping these values is left to the caller.
 */
package com.selrotix.foodsafety.main.code.vip.model.bean;

import java.util.List;

/**
 * A page of the user's favourites (user/mycollection).
 */
public class MycollectModel {

    /**
     * Stays null until set, so an empty page and a missing list must both be handled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One favourite video or article. id is the video or news id; cate and catetitle are
     * the video's course category; add_time is in epoch seconds.
     */
    public static class ListBean {
        /**
         * The id of the favourited video or news item itself, not of the favourite record. Opening
         * the item uses this id.
         */
        private String id;
        /**
         * cate and catetitle are only described for videos, so an article may carry no category.
         */
        private String cate;
        private String catetitle;
        private String title;
        /**
         * Passed on unchanged. It is compared as text wherever it is read.
         */
        private String type;
        private String description;
        /**
         * Epoch seconds as text, times 1000 for java.util.Date: "120" gives 120000 ms.
         */
        private String add_time;
        /**
         * Stored as received, with no prefix added here.
         */
        private String thumb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getCatetitle() {
            return catetitle;
        }

        public void setCatetitle(String catetitle) {
            this.catetitle = catetitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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
