/*
 * Holds one search result as four strings, read and written through plain getters and setters with
 * no parsing or checks.
 */
package com.yf.module_bean.agent.home;

public class SearchTerminalInfo {

    private String policyName;
    private String sn;
    /**
     * Fee and rate are kept as text, so any numeric use has to parse them first.
     */
    private String txnFee;
    private String txnRate;

    public String getPolicyName() {
        return policyName;
    }

    public String getSn() {
        return sn;
    }

    public String getTxnFee() {
        return txnFee;
    }

    public String getTxnRate() {
        return txnRate;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTxnFee(String txnFee) {
        this.txnFee = txnFee;
    }

    public void setTxnRate(String txnRate) {
        this.txnRate = txnRate;
    }
}
