/*
 * Describes one withdrawal record: its date, requested amount, state, amount received and
 * receiving card number. The accessor names differ from the field names: CreateTime maps to
 * withdrawDate, Amount to withdrawAmount, ActualAmount to arrivalAmount, PayBankNo to
 * arrivalBankNo and State to withdrawState.
 */
package com.yf.module_bean.publicbean;

/**
 * withdrawDate    提款日期
 * withdrawAmount  提款金额
 * withdrawState   提现状态
 * arrivalAmount   到账金额
 * arrivalBankNo   到账银行卡号
 */
public class WithDrawRecordItem {
    private String  withdrawDate;
    /**
     * Both amounts are boxed Double, so a missing value stays null rather than 0.
     */
    private Double  withdrawAmount;
    private String  withdrawState;
    private Double  arrivalAmount;
    private String  arrivalBankNo;

    public Double getActualAmount() {
        return arrivalAmount;
    }

    public Double getAmount() {
        return withdrawAmount;
    }

    public String getCreateTime() {
        return withdrawDate;
    }

    public String getPayBankNo() {
        return arrivalBankNo;
    }

    public String getState() {
        return withdrawState;
    }

    public void setActualAmount(Double arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setAmount(Double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setCreateTime(String withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    public void setPayBankNo(String arrivalBankNo) {
        this.arrivalBankNo = arrivalBankNo;
    }

    public void setState(String withdrawState) {
        this.withdrawState = withdrawState;
    }
}
