package com.selrotix.foodsafety.main.code.home.model;

import java.util.List;

/**
 * Second-level news categories (news/cate), shown as tabs.
 */
public class CateModel {

    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    /**
     * One tab. isClick is a client flag: "0" = not selected; it defaults to "0" because
     * the server does not send it and a null would be drawn as selected.
     */
    public static class CateBean {
        private String id;
        private String title;
        private String isClick = "0";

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

        public String getIsClick() {
            return isClick;
        }

        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }
    }
}
