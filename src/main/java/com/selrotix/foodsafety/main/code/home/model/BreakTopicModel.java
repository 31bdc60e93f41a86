/*
 * Serializable data bean for one question in a level-based exam: an id, a count, a type and the
 * question text, plus a list of answer options. Each option carries its own id, a selection flag,
 * a tab label and the option text. All values are kept as strings with no parsing or checks, so
 * callers must convert flags and counts themselves.
 */
package com.selrotix.foodsafety.main.code.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BreakTopicModel implements Serializable {

    private String id;
    private String allBreakNum;
    private String topicType;
    private String topicContext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAllBreakNum() {
        return allBreakNum;
    }

    public void setAllBreakNum(String allBreakNum) {
        this.allBreakNum = allBreakNum;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getTopicContext() {
        return topicContext;
    }

    public void setTopicContext(String topicContext) {
        this.topicContext = topicContext;
    }

    public ArrayList<answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<answer> answerList) {
        this.answerList = answerList;
    }

    /**
     * This list is public, so it can be read or replaced directly as well as through the getter
     * and setter above. It stays null until something assigns it.
     */
    public ArrayList<answer> answerList;

    /**
     * One selectable answer option of a question, held in the answerList of the enclosing model.
     */
    public static class answer {
        private String answerId;
        /**
         * The selection state is held as a raw string, and nothing here turns it into a boolean.
         */
        private String isSelect;
        private String tab;
        private String context;

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }


}
