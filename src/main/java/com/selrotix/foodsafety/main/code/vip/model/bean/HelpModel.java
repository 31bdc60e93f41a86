package com.selrotix.foodsafety.main.code.vip.model.bean;

/**
 * A help page (help/one), e.g. the exam rules or the user agreement.
 */
public class HelpModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * content is an HTML fragment.
     */
    public static class DetailBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
