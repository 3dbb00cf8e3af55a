/*
 * Four read-only strings with getters only and no initializers, so a field the answer lacks stays
 * null and callers must check before showing it.
 */
package com.yf.module_bean.agent.home;

/**
 * Answer of api_412: merchant name and number, payment certification state and failure reason.
 */
public class MerchantCertificationSuccesBean {

    private String customerName;
    private String customerNo;
    private String alipayState;
    private String alipayFailReason;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getAlipayState() {
        return alipayState;
    }

    public String getAlipayFailReason() {
        return alipayFailReason;
    }
}
