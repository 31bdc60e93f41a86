/*
 * Holds the user/mysigin reply: a MyworthBean with the total and a list of SiginBean records.
 * Every value is kept as a String for the screen to parse or show. Either part stays null until
 * set.
 */
package com.selrotix.foodsafety.main.code.vip.model.bean;

import java.util.List;

/**
 * The user's points and a page of points records (user/mysigin).
 */
public class IntergralModel {

    private MyworthBean myworth;
    /**
     * One page of records. Later pages are fetched separately and not merged here.
     */
    private List<SiginBean> sigin;

    public MyworthBean getMyworth() {
        return myworth;
    }

    public void setMyworth(MyworthBean myworth) {
        this.myworth = myworth;
    }

    public List<SiginBean> getSigin() {
        return sigin;
    }

    public void setSigin(List<SiginBean> sigin) {
        this.sigin = sigin;
    }

    /**
     * worth is the user's total points.
     */
    public static class MyworthBean {
        /**
         * Points as text. Integer.parseInt is needed for any sum or comparison.
         */
        private String worth;

        public String getWorth() {
            return worth;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }
    }

    /**
     * One points record: what earned it, the day and the points.
     */
    public static class SiginBean {
        private String type;
        /**
         * Passed on as given, with no parsing here.
         */
        private String day;
        /**
         * The points for this one record, also text. Adding "5" and "3" as Strings would give
         * "53", not 8.
         */
        private String worth;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWorth() {
            return worth;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }
    }
}
