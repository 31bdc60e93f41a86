package com.selrotix.foodsafety.main.code.home.model;

import java.util.List;

/**
 * The leaderboard page (exam/mylist) and the user's own entry (first element of myposition, a row of the
 * same shape; an empty rowno means not ranked).
 */
public class RankingModel {

    private List<MylistBean> mylist;
    private List<MylistBean> myposition;

    public List<MylistBean> getMylist() {
        return mylist;
    }

    public void setMylist(List<MylistBean> mylist) {
        this.mylist = mylist;
    }

    public List<MylistBean> getMyposition() {
        return myposition;
    }

    public void setMyposition(List<MylistBean> myposition) {
        this.myposition = myposition;
    }

    /**
     * One leaderboard row; rowno is the rank.
     */
    public static class MylistBean {
        private String avatar;
        private String name;
        private String rowno;
        private String score;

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

        public String getRowno() {
            return rowno;
        }

        public void setRowno(String rowno) {
            this.rowno = rowno;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
