package com.selrotix.foodsafety.main.code.home.model;

import java.util.List;

/**
 * The exam levels and the user's records (exam/setting). my[i] belongs to exams[i].
 */
public class BreakListModel {

    private List<ExamsBean> exams;
    private List<MyBean> my;

    public List<ExamsBean> getExams() {
        return exams;
    }

    public void setExams(List<ExamsBean> exams) {
        this.exams = exams;
    }

    public List<MyBean> getMy() {
        return my;
    }

    public void setMy(List<MyBean> my) {
        this.my = my;
    }

    /**
     * One level: no is its number, num the number of questions. my is attached by the client.
     */
    public static class ExamsBean {
        private String no;
        private String num;
        private MyBean my;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public MyBean getMy() {
            return my;
        }

        public void setMy(MyBean my) {
            this.my = my;
        }
    }

    /**
     * The user's record of one level: is_pass "0"/"1", rate in percent, score in points.
     */
    public static class MyBean {
        private String no;
        private String is_pass;
        private String rate;
        private String score;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
