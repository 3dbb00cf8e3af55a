/*
 * Carries the amounts for a cash-withdrawal prompt (amount, fees, tax, actual, arrival and
 * withdrawal amounts) as nine plain Strings, with no Parcelable or Serializable support. No field
 * is parsed or checked here. A caller doing arithmetic must convert the strings and handle null or
 * non-numeric values itself.
 */
package com.yf.module_bean.agent.mine;

public class CashTipBean {
    /**
     * Every amount keeps the text exactly as it arrived, so any number formatting or rounding
     * depends on the sender and not on this class.
     */
    private String actualAmount;
    private String amount;
    private String arrivalAmount;//提现到账
    private String eachFee;
    private String fee;
    private String taxation;//税率
    private String withdrawAmount;//提现金额
    private String withdrawCustomerFee;
    private String withdrawCustomerTax;

    public String getActualAmount() {
        return actualAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getArrivalAmount() {
        return arrivalAmount;
    }

    public String getEachFee() {
        return eachFee;
    }

    public String getFee() {
        return fee;
    }

    public String getTaxation() {
        return taxation;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getWithdrawCustomerFee() {
        return withdrawCustomerFee;
    }

    public String getWithdrawCustomerTax() {
        return withdrawCustomerTax;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setEachFee(String eachFee) {
        this.eachFee = eachFee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setWithdrawCustomerFee(String withdrawCustomerFee) {
        this.withdrawCustomerFee = withdrawCustomerFee;
    }

    public void setWithdrawCustomerTax(String withdrawCustomerTax) {
        this.withdrawCustomerTax = withdrawCustomerTax;
    }

    @Override
    public String toString() {
        return "CashTipBean{" +
                "eachFee='" + eachFee + '\'' +
                ", taxation='" + taxation + '\'' +
                ", fee='" + fee + '\'' +
                ", amount='" + amount + '\'' +
                ", actualAmount='" + actualAmount + '\'' +
                '}';
    }
}
