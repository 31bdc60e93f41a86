package com.selrotix.foodsafety.main.code.train.model;

import java.util.List;

/**
 * Course categories (video/cate): the home banner and the train list.
 */
public class TrainMainModel {

    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    /**
     * One course category; url is the path of its image.
     */
    public static class CateBean {
        private String id;
        private String title;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
