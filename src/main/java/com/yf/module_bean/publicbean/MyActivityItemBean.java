/*
 * Holds one activity's figures: an achieved amount and a deal amount as nullable Double values,
 * start and end times kept as strings, and an int state that is 0 until set.
 */
package com.yf.module_bean.publicbean;

public class MyActivityItemBean {
    private Double achieveAmount;
    private Double dealAmount;
    /**
     * The times stay as strings. Nothing here parses them, checks their format or checks that the
     * start comes before the end.
     */
    private String endTime;
    private String startTime;
    private int state;

    public Double getAchieveAmount() {
        return achieveAmount;
    }

    public Double getDealAmount() {
        return dealAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public void setAchieveAmount(Double achieveAmount) {
        this.achieveAmount = achieveAmount;
    }

    public void setDealAmount(Double dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
