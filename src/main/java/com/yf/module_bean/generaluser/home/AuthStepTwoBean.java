/*
 * Two read-only values filled by the parser; errorCode as an int starts at 0 and errorMsg at null.
 */
package com.yf.module_bean.generaluser.home;

/**
 * Answer of api_ls_015 (four-element check): errorCode 0 = passed, else errorMsg says why.
 */
public class AuthStepTwoBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
