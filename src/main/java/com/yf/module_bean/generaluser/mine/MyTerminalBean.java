/*
 * Holds one terminal record as plain fields, each with a getter and a setter, and no other logic
 * or validation. Most values, including the rates, fee, pledge and SIM amounts and the highest
 * debit amount, are kept as strings exactly as set. depositAmt, totalTxnAmt and totalTxnCount are
 * longs, and actnState and serviceFeeNoticeFlag are ints. Nothing here parses, formats or converts
 * any of them, so callers that need numbers from the string fields must parse them themselves.
 */
package com.yf.module_bean.generaluser.mine;

/**
 * Declares no constructor, so only the implicit no-argument one exists. Every field starts at null
 * or zero until a setter or mapper fills it. The class does not implement Parcelable.
 */
public class MyTerminalBean  {
    private int actnState;
    private String agentName;
    private String bindSN;
    /**
     * A String here, while FragUserMineBean and CommonLogonBean.CustomerInfoBean keep a bindState
     * field as an int. Code copying the value between them has to convert it.
     */
    private String bindState;
    private String cashPledge;
    private String cashPledgeTop;
    private String customerName;
    private String customerNo;
    private String debitFeeRate;
    private String debitHighestAmount;
    /**
     * Whole-number long. The shown code applies no unit, scaling or rounding to it, unlike the
     * string amount fields, which are kept verbatim.
     */
    private long depositAmt;
    private String fee;
    private String NMSQ;
    private String rate;
    private String realName;
    /**
     * Plain int. The shown code gives no meaning to its values and never checks their range.
     */
    private int serviceFeeNoticeFlag;
    private String simAmount;
    private String terminalNo;
    /**
     * totalTxnAmt and totalTxnCount are both longs. They are read and written directly, with no
     * accumulation in this class.
     */
    private long totalTxnAmt;
    private long totalTxnCount;
    private String unionPayRate;

    public int getActnState() {
        return actnState;
    }

    public void setActnState(int actnState) {
        this.actnState = actnState;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getBindSN() {
        return bindSN;
    }

    public void setBindSN(String bindSN) {
        this.bindSN = bindSN;
    }

    public String getBindState() {
        return bindState;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public String getCashPledge() {
        return cashPledge;
    }

    public void setCashPledge(String cashPledge) {
        this.cashPledge = cashPledge;
    }

    public String getCashPledgeTop() {
        return cashPledgeTop;
    }

    public void setCashPledgeTop(String cashPledgeTop) {
        this.cashPledgeTop = cashPledgeTop;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getDebitFeeRate() {
        return debitFeeRate;
    }

    public void setDebitFeeRate(String debitFeeRate) {
        this.debitFeeRate = debitFeeRate;
    }

    public String getDebitHighestAmount() {
        return debitHighestAmount;
    }

    public void setDebitHighestAmount(String debitHighestAmount) {
        this.debitHighestAmount = debitHighestAmount;
    }

    public long getDepositAmt() {
        return depositAmt;
    }

    public void setDepositAmt(long depositAmt) {
        this.depositAmt = depositAmt;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getNMSQ() {
        return NMSQ;
    }

    public void setNMSQ(String NMSQ) {
        this.NMSQ = NMSQ;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getServiceFeeNoticeFlag() {
        return serviceFeeNoticeFlag;
    }

    public void setServiceFeeNoticeFlag(int serviceFeeNoticeFlag) {
        this.serviceFeeNoticeFlag = serviceFeeNoticeFlag;
    }

    public String getSimAmount() {
        return simAmount;
    }

    public void setSimAmount(String simAmount) {
        this.simAmount = simAmount;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public long getTotalTxnAmt() {
        return totalTxnAmt;
    }

    public void setTotalTxnAmt(long totalTxnAmt) {
        this.totalTxnAmt = totalTxnAmt;
    }

    public long getTotalTxnCount() {
        return totalTxnCount;
    }

    public void setTotalTxnCount(long totalTxnCount) {
        this.totalTxnCount = totalTxnCount;
    }

    public String getUnionPayRate() {
        return unionPayRate;
    }

    public void setUnionPayRate(String unionPayRate) {
        this.unionPayRate = unionPayRate;
    }
}
