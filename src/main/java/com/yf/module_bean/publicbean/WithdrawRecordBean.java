/*
 * Holds one page of withdrawal records: the current page, the total page count, the running sum of
 * withdrawal amounts and the list of WithDrawRecordItem entries. The sum is read and set as
 * SumAmount and the list as WithdrawList.
 */
package com.yf.module_bean.publicbean;

import java.util.ArrayList;

public class WithdrawRecordBean {
    private int currentPage;        //	当前页
    /**
     * Stays null, not 0, when the sum was never set.
     */
    private Double withdrawAmountSum;  //累计提款金额
    private int                   totalPage;      //	总页数
    private ArrayList<WithDrawRecordItem> resultList;     //	提款列表信息

    public int getCurrentPage() {
        return currentPage;
    }

    public Double getSumAmount() {
        return withdrawAmountSum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<WithDrawRecordItem> getWithdrawList() {
        return resultList;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSumAmount(Double withdrawAmountSum) {
        this.withdrawAmountSum = withdrawAmountSum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setWithdrawList(ArrayList<WithDrawRecordItem> resultList) {
        this.resultList = resultList;
    }
}
