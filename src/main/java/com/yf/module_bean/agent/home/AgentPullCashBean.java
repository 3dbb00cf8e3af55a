/*
 * Holds the data for an agent withdrawal screen: account and bank card details, the balance,
 * limits, a time window, description texts and a list of TypeListResBean entries. It is a plain
 * holder whose accessors store and return values unchanged. Its numeric values use three different
 * types: String for balance, int for the minimum balance and times, and boxed Double for the
 * amount limits. Callers therefore need to convert before comparing them.
 */
package com.yf.module_bean.agent.home;

import com.yf.module_bean.generaluser.mine.TypeListResBean;

import java.util.ArrayList;

/**
 * 代理商提现
 */

public class AgentPullCashBean {
    /**
     * 提现信息
     */
    private String account;
    /**
     * 账号余额
     */
    private String balance;
    /**
     * 银行卡对应的icon
     */
    private String bankLogUrl;
    /**
     * 持卡人开户行
     */
    private String bankName;
    /**
     * 银行卡号
     */
    private String bankNo;
    /**
     * 最低提现余额
     */
    private int minWithDrawBalance;
    /**
     * 结算周期
     */
    private ArrayList<TypeListResBean> typeListRes;
    /**
     * 提款描述
     */
    private String withdrawAmountAskDesc;
    /**
     * 提款限额(天)
     */
    private Double withdrawMaxDay;
    /**
     * 最低“指定金额”限额
     */
    private Double withdrawMinAmount;
    /**
     * 提款时间描述
     */
    private String withdrawTimeAskDesc;
    /**
     * 结束时间
     */
    private int withdrawTimeEnd;
    /**
     * 开始时间
     */
    private int withdrawTimeStart;

    public String getAccount() {
        return account;
    }

    public String getBalance() {
        return balance;
    }

    public String getBankLogUrl() {
        return bankLogUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    /**
     * An unset value reads 0, whereas balance is a String, so checking balance against this
     * minimum requires parsing balance first.
     */
    public int getMinWithDrawBalance() {
        return minWithDrawBalance;
    }

    /**
     * Returns the stored ArrayList reference directly; the caller's edits change this bean's list,
     * and it is null if never set.
     */
    public ArrayList<TypeListResBean> getTypeListRes() {
        return typeListRes;
    }

    public String getWithdrawAmountAskDesc() {
        return withdrawAmountAskDesc;
    }

    /**
     * Returns a boxed Double that is null when unset. Assigning it to a primitive double unboxes
     * it and throws NullPointerException in that case.
     */
    public Double getWithdrawMaxDay() {
        return withdrawMaxDay;
    }

    /**
     * Has the same null rule as getWithdrawMaxDay, so check for null before unboxing.
     */
    public Double getWithdrawMinAmount() {
        return withdrawMinAmount;
    }

    public String getWithdrawTimeAskDesc() {
        return withdrawTimeAskDesc;
    }

    public int getWithdrawTimeEnd() {
        return withdrawTimeEnd;
    }

    /**
     * Start and end are plain ints. Nothing here checks that start comes before end or fixes their
     * unit.
     */
    public int getWithdrawTimeStart() {
        return withdrawTimeStart;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankLogUrl(String bankLogUrl) {
        this.bankLogUrl = bankLogUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setMinWithDrawBalance(int minWithDrawBalance) {
        this.minWithDrawBalance = minWithDrawBalance;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setTypeListRes(ArrayList<TypeListResBean> typeListRes) {
        this.typeListRes = typeListRes;
    }

    public void setWithdrawAmountAskDesc(String withdrawAmountAskDesc) {
        this.withdrawAmountAskDesc = withdrawAmountAskDesc;
    }

    public void setWithdrawMaxDay(Double withdrawMaxDay) {
        this.withdrawMaxDay = withdrawMaxDay;
    }

    public void setWithdrawMinAmount(Double withdrawMinAmount) {
        this.withdrawMinAmount = withdrawMinAmount;
    }

    public void setWithdrawTimeAskDesc(String withdrawTimeAskDesc) {
        this.withdrawTimeAskDesc = withdrawTimeAskDesc;
    }

    public void setWithdrawTimeEnd(int withdrawTimeEnd) {
        this.withdrawTimeEnd = withdrawTimeEnd;
    }

    public void setWithdrawTimeStart(int withdrawTimeStart) {
        this.withdrawTimeStart = withdrawTimeStart;
    }
}
