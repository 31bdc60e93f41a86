package com.selrotix.foodsafety.main.code.login.model;

import java.util.List;

/**
 * Companies matching a search keyword (pub/company).
 */
public class CompanyModel {

    private List<CompanyBean> company;

    public List<CompanyBean> getCompany() {
        return company;
    }

    public void setCompany(List<CompanyBean> company) {
        this.company = company;
    }

    /**
     * One company: id is sent as company, company is its name.
     */
    public static class CompanyBean {
        private String id;
        private String company;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }
    }
}
