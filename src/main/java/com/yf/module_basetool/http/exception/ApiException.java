/*
 * Unchecked exception carrying a backend message and an optional code. The one-argument
 * constructor leaves the code null, and RetrofitException then reports it as UNKNOWN (1000).
 */
package com.yf.module_basetool.http.exception;

/**
 * A backend answer whose HEAD.CODE is not "000". The message is HEAD.MSG (or "CODE-MSG" when only a
 * message is given); the code, if known, is kept for RetrofitException.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String msg) {
        super(msg);
        this.code = null;
    }

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
