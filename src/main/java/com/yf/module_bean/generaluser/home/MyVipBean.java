/*
 * Three read-only ints; unset ones read 0, so a missing state matches neither 2 nor 11.
 */
package com.yf.module_bean.generaluser.home;

/**
 * Answer of api_044: VIP state (2 buying, 11 expired), remaining days and amount paid.
 */
public class MyVipBean {

    private int state;
    private int remainingDay;
    private int amout;

    public int getState() {
        return state;
    }

    public int getRemainingDay() {
        return remainingDay;
    }

    public int getAmout() {
        return amout;
    }
}
