/*
 * Holds one course category's detail reply (video/unit): the introduction, a share link, a flat
 * list of videos (UnitBean) and a list of lecturers (AuthorBean). Apart from the client-set flags
 * in UnitBean, every field is a String, and the lists stay null until set. Grouping videos into
 * chapters is left to the caller, which uses UnitBean's unit key and itemType.
 */
package com.selrotix.foodsafety.main.code.train.model;

import java.util.List;

/**
 * The videos, introduction and lecturers of one course category (video/unit).
 * intr is an HTML fragment; share_url is an absolute URL.
 */
public class TrainDetailModel {

    private String intr;
    private String share_url;
    /**
     * A flat list: chapter grouping is not nested here but comes from each item's unit value.
     */
    private List<UnitBean> unit;
    /**
     * Separate from unit, so lecturers can be shown without walking the videos.
     */
    private List<AuthorBean> author;

    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<UnitBean> getUnit() {
        return unit;
    }

    public void setUnit(List<UnitBean> unit) {
        this.unit = unit;
    }

    public List<AuthorBean> getAuthor() {
        return author;
    }

    public void setAuthor(List<AuthorBean> author) {
        this.author = author;
    }

    /**
     * One video. duration, vtime (seconds), update_time (epoch) and click are integer strings.
     * unit is the chapter key and unit_title its title. isSelect and itemType are set by the
     * client: itemType 1 is a video row, 2 a chapter header.
     */
    public static class UnitBean {
        private String id;
        private String title;
        private String unit;
        private String unit_title;
        /**
         * An integer string, parsed before any arithmetic.
         */
        private String duration;
        /**
         * Seconds as text. "125" splits into 125 / 60 = 2 minutes and 125 % 60 = 5 seconds.
         */
        private String vtime;
        /**
         * Epoch seconds, times 1000 for java.util.Date: "3600" gives 3600000 ms.
         */
        private String update_time;
        /**
         * A count kept as text, so Integer.parseInt is needed to add to it.
         */
        private String click;
        /**
         * is_click and is_favor are strings, compared with equals rather than as booleans.
         */
        private String is_click;
        private String is_favor;
        private String thumb;
        private String video_url;
        private String state;
        /**
         * A String, not a boolean, so the selected state is checked by comparing its text.
         */
        private String isSelect;
        /**
         * An int that starts at 0, which is neither 1 nor 2. A row stays untyped until the client
         * sets it.
         */
        private int itemType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit_title() {
            return unit_title;
        }

        public void setUnit_title(String unit_title) {
            this.unit_title = unit_title;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getVtime() {
            return vtime;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getIs_click() {
            return is_click;
        }

        public void setIs_click(String is_click) {
            this.is_click = is_click;
        }

        public String getIs_favor() {
            return is_favor;
        }

        public void setIs_favor(String is_favor) {
            this.is_favor = is_favor;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Must be set to 1 or 2 before the row is shown, or the row keeps the default 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * One lecturer of the course.
     */
    public static class AuthorBean {
        private String id;
        private String avatar;
        private String name;
        /**
         * Kept as it comes from the reply. No code here reads or changes it.
         */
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
