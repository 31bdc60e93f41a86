/*
 * Holds one level's question set: the id eid and a list of ExamBean questions, each with an id, a
 * title, a type code and option texts, all kept as strings with plain accessors.
 */
package com.selrotix.foodsafety.main.code.home.model;

import java.util.List;

/**
 * The questions of one level (exam/exam); eid is sent back with the answers.
 */
public class BreakDetailResultModel {

    private String eid;
    /**
     * The list is stored and returned by reference, so a caller that changes the returned list
     * changes the model's list.
     */
    private List<ExamBean> exam;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public List<ExamBean> getExam() {
        return exam;
    }

    public void setExam(List<ExamBean> exam) {
        this.exam = exam;
    }

    /**
     * One question: type "a" single choice, "b" multiple choice, "c" ordering.
     */
    public static class ExamBean {
        private String id;
        private String title;
        /**
         * type is a raw code string, so comparisons against the type codes must use equals rather
         * than ==.
         */
        private String type;
        /**
         * Options are plain strings kept in list order, and their position is the only thing that
         * tells them apart here.
         */
        private List<String> options;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }
    }
}
