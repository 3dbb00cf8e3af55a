/*
 * Wraps an int deposit amount with one HuaBoRdDetailBean and one CallBackRdDetailBean, exposed
 * through plain accessors with no link kept between them.
 */
package com.yf.module_bean.agent.home;

public class CallBackRdDetailBeanPa {

    private int depositAmt;
    private HuaBoRdDetailBean posDetail;
    /**
     * Holds a single object, not a list. Its accessors keep the uppercase name as getROWS and
     * setROWS.
     */
    private CallBackRdDetailBean ROWS;

    public int getDepositAmt() {
        return depositAmt;
    }

    public HuaBoRdDetailBean getPosDetail() {
        return posDetail;
    }

    public CallBackRdDetailBean getROWS() {
        return ROWS;
    }

    public void setDepositAmt(int depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setPosDetail(HuaBoRdDetailBean posDetail) {
        this.posDetail = posDetail;
    }

    public void setROWS(CallBackRdDetailBean ROWS) {
        this.ROWS = ROWS;
    }

}
