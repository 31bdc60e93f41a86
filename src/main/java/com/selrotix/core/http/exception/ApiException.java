package com.selrotix.core.http.exception;

/**
 * 接口返回 state 非0 时抛出, message 为接口返回的 msg
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
