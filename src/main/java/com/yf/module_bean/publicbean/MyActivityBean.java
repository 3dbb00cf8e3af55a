/*
 * Pairs a MyActivityItemBean with the customer's balance. The balance is a boxed Double, so it
 * stays null until set, and callers must check it before unboxing.
 */
package com.yf.module_bean.publicbean;

public class MyActivityBean {
    private MyActivityItemBean activityInfo;
    private Double customerBalance;

    public MyActivityItemBean getActivityInfo() {
        return activityInfo;
    }

    public Double getCustomerBalance() {
        return customerBalance;
    }

    public void setActivityInfo(MyActivityItemBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setCustomerBalance(Double customerBalance) {
        this.customerBalance = customerBalance;
    }
}
