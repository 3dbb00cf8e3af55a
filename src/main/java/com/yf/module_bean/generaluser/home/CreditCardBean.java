/*
 * One read-only string; which of the two meanings it has depends on the call's outcome.
 */
package com.yf.module_bean.generaluser.home;

/**
 * Answer of api_126 / API_129: one text, a page url or the failure reason.
 */
public class CreditCardBean {

    private String data;

    public String getData() {
        return data;
    }
}
