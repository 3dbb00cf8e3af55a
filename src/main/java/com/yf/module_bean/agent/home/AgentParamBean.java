/*
 * Holds a small set of default parameters: a list of rate type choices, an int state, and rate
 * bounds plus a transaction fee stored as text. Values pass through plain accessors with no
 * checks.
 */
package com.yf.module_bean.agent.home;

import java.util.List;

/**
 * 查询代理商进件成功后默认参数
 */

public class AgentParamBean {

    /**
     * 费率类型  秒到,扫码
     */
    private List<String> cusRateSelect;
    /**
     * As an int, this reads 0 when unset. maxRate and minRate are Strings, and nothing here checks
     * their order or that they parse as numbers.
     */
    private int cusRateState;
    private String maxRate;
    private String minRate;
    private String txnFee;

    public List<String> getCusRateSelect() {
        return cusRateSelect;
    }

    public int getCusRateState() {
        return cusRateState;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public String getMinRate() {
        return minRate;
    }

    public String getTxnFee() {
        return txnFee;
    }

    public void setCusRateSelect(List<String> cusRateSelect) {
        this.cusRateSelect = cusRateSelect;
    }

    public void setCusRateState(int cusRateState) {
        this.cusRateState = cusRateState;
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }

    public void setMinRate(String minRate) {
        this.minRate = minRate;
    }

    public void setTxnFee(String txnFee) {
        this.txnFee = txnFee;
    }
}
