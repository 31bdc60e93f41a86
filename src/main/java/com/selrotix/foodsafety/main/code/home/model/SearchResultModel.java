/*
 * Groups search hits into three lists (videos, news and articles), each of its own bean type; the
 * getters return the stored lists themselves, and any list left unset stays null.
 */
package com.selrotix.foodsafety.main.code.home.model;

import java.util.List;

/**
 * Search results (pub/search): videos, news and articles.
 */
public class SearchResultModel {

    /**
     * Video hits; null until setVideo runs, so a reader must check for null before iterating.
     */
    private List<VideoBean> video;
    /**
     * News hits are held apart from articles, even though both bean types share one shape.
     */
    private List<NewsBean> news;
    /**
     * Article hits; like the other two lists, this one is stored and returned without copying.
     */
    private List<ArticleBean> article;

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    /**
     * One video: cid and cate are its course category id and title, unit its chapter title.
     */
    public static class VideoBean {
        /**
         * All ids are strings, so comparing a video id or a cid needs equals rather than ==.
         */
        private String id;
        private String cid;
        private String cate;
        private String unit;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One news item; an empty thumb means a text-only row.
     */
    public static class NewsBean {
        /**
         * Has the same five fields as ArticleBean but is a separate class, so a list of one cannot
         * hold the other.
         */
        private String id;
        /**
         * type is carried as raw text; nothing in this model maps it to a kind.
         */
        private String type;
        private String title;
        private String description;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * One article; an empty thumb means a text-only row.
     */
    public static class ArticleBean {
        /**
         * Mirrors NewsBean field for field; a change to one of these shapes is not carried over to
         * the other.
         */
        private String id;
        private String type;
        private String title;
        private String description;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
