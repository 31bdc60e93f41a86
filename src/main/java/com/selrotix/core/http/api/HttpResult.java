/*
 * Generic envelope the API responses map onto, with the payload typed by T; it only holds values,
 * its accessors do no checking, and reading state is left to the caller.
 */
package com.selrotix.core.http.api;

/**
 * 接口返回的统一结构: state 为 0 表示成功, msg 为提示信息, ssid 为会话 id, data 为数据
 */
public class HttpResult<T> {
    private int state;
    private String msg;
    private String ssid;
    private T data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
