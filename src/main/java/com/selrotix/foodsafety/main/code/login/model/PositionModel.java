package com.selrotix.foodsafety.main.code.login.model;

import java.util.List;

/**
 * Job positions for the company-registration picker (pub/position).
 */
public class PositionModel {

    private List<PositionBean> position;

    public List<PositionBean> getPosition() {
        return position;
    }

    public void setPosition(List<PositionBean> position) {
        this.position = position;
    }

    /**
     * One position: id is sent as position, position is the picker label.
     */
    public static class PositionBean {
        private String id;
        private String position;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
