/*
 * depositAmount is an int with no unit stated here; isBuyVip starts false when unset, and its
 * getter shares the field's name.
 */
package com.yf.module_bean.generaluser.mine;

/**
 * Answer of api_404 (bind terminal): deposit amount and whether a VIP was bought.
 */
public class UserDeviceActBean {

    private int depositAmount;
    private boolean isBuyVip;

    public int getDepositAmount() {
        return depositAmount;
    }

    public boolean isBuyVip() {
        return isBuyVip;
    }
}
