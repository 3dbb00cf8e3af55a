/*
 * Wraps a BankNameBean under a single data field, with a getter and setter.
 */
package com.yf.module_bean.publicbean;

public class BankNameBeanData {

    private BankNameBean data;

    public BankNameBean getData() {
        return data;
    }

    public void setData(BankNameBean data) {
        this.data = data;
    }

}
