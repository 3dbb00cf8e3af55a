/*
 * Holds an int agreement state with a getter and setter, plus an int count field.
 */
package com.yf.module_bean.publicbean;

public class ShouQuanBean {
    private int agreementState;
    private  int count;
    public int getAgreementState() {
        return agreementState;
    }

    public void setAgreementState(int agreementState) {
        this.agreementState = agreementState;
    }
}
