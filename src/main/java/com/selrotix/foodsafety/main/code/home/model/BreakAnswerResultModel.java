package com.selrotix.foodsafety.main.code.home.model;

/**
 * The result of a submitted level (exam/answer): rate in percent, is_pass "0" = failed.
 */
public class BreakAnswerResultModel {

    private String rate;
    private String is_pass;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }
}
