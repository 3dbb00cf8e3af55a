/*
 * Carries only an int status over RxBus2. Subscribers select it with
 * toFlowable(RxResultBean.class) and branch on status.
 */
package com.yf.module_basetool.event.bean;

/**
 * A status event on RxBus2: 404 a request failed (closes the loading dialog), 300 and 400 screen
 * signals of the activity pages.
 */
public class RxResultBean {

    public int status;

    public RxResultBean(int status) {
        this.status = status;
    }
}
