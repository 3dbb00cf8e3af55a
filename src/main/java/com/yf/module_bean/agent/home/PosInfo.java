/*
 * Holds five POS totals as plain mutable state, each with one getter and one setter. No arithmetic
 * links one total to another.
 */
package com.yf.module_bean.agent.home;

public class PosInfo {

    /**
     * sumActnPos and sumPos are ints that default to 0, while the other three totals are strings
     * that stay null until set. Code that adds or compares them must convert the strings itself.
     */
    private int sumActnPos;
    private String sumAllocatePos;
    private String sumDirectAgentPos;
    private String sumNoAllocatePos;
    private int sumPos;

    public int getSumActnPos() {
        return sumActnPos;
    }

    public String getSumAllocatePos() {
        return sumAllocatePos;
    }

    public String getSumDirectAgentPos() {
        return sumDirectAgentPos;
    }

    public String getSumNoAllocatePos() {
        return sumNoAllocatePos;
    }

    public int getSumPos() {
        return sumPos;
    }

    public void setSumActnPos(int sumActnPos) {
        this.sumActnPos = sumActnPos;
    }

    /**
     * Setters store values unchecked, so nothing keeps the totals consistent with each other.
     */
    public void setSumAllocatePos(String sumAllocatePos) {
        this.sumAllocatePos = sumAllocatePos;
    }

    public void setSumDirectAgentPos(String sumDirectAgentPos) {
        this.sumDirectAgentPos = sumDirectAgentPos;
    }

    public void setSumNoAllocatePos(String sumNoAllocatePos) {
        this.sumNoAllocatePos = sumNoAllocatePos;
    }

    public void setSumPos(int sumPos) {
        this.sumPos = sumPos;
    }
}
