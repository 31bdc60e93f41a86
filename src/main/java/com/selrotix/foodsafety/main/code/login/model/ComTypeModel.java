package com.selrotix.foodsafety.main.code.login.model;

import java.util.List;

/**
 * Company types for the company-registration picker (pub/companytype).
 */
public class ComTypeModel {

    private List<CompanytypeBean> companytype;

    public List<CompanytypeBean> getCompanytype() {
        return companytype;
    }

    public void setCompanytype(List<CompanytypeBean> companytype) {
        this.companytype = companytype;
    }

    /**
     * One company type: id is sent as company_type, type is the picker label.
     */
    public static class CompanytypeBean {
        private String id;
        private String type;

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
    }
}
