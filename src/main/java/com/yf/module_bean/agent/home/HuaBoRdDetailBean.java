/*
 * Describes one record row with agent, policy, order, amount, time and state values, plus a loan
 * id and a list of SnGroup entries. It mirrors CallBackRdDetailBean except for those two members.
 * It feeds a multi-type list adapter through MultiItemEntity, whose getItemType returns the stored
 * itemType. All other methods are plain getters and setters with no conversion.
 */
package com.yf.module_bean.agent.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HuaBoRdDetailBean implements MultiItemEntity {

    private String acceptTime;
    private int agentId;
    private String agentName;
    private int amount;
    private String createTime;
    /**
     * The only field that CallBackRdDetailBean lacks; it reads 0 when unset.
     */
    private int loanId;
    private int num;
    private String operationTime;
    private String orderNo;
    private int policyId;
    private String policyName;
    private int posPriceMax;
    private String record;
    private int revokeId;
    /**
     * A list, unlike CallBackRdDetailBean's single String sns, so code moving data between the two
     * types must convert it.
     */
    private List<SnGroup> sns;
    private int state;
    private int toAgentId;
    private String toAgentName;
    private String validTime;

    /**
     * Every instance reports view type 0 until setItemType is called, so a plain list of these
     * binds to one layout.
     */
    private int itemType = 0; //默认为0,具体多样化情况根据业务去变

    public String getAcceptTime() {
        return acceptTime;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getNum() {
        return num;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPolicyId() {
        return policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public int getPosPriceMax() {
        return posPriceMax;
    }

    public String getRecord() {
        return record;
    }

    public int getRevokeId() {
        return revokeId;
    }

    /**
     * Returns the stored list reference, not a copy; it is null if the source data had no sns.
     */
    public List<SnGroup> getSns() {
        return sns;
    }

    public int getState() {
        return state;
    }

    public int getToAgentId() {
        return toAgentId;
    }

    public String getToAgentName() {
        return toAgentName;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Accepts any int; there is no range check against the adapter's registered types.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPosPriceMax(int posPriceMax) {
        this.posPriceMax = posPriceMax;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setRevokeId(int revokeId) {
        this.revokeId = revokeId;
    }

    /**
     * Keeps the caller's list as is, so later changes to it show through getSns.
     */
    public void setSns(List<SnGroup> sns) {
        this.sns = sns;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToAgentId(int toAgentId) {
        this.toAgentId = toAgentId;
    }

    public void setToAgentName(String toAgentName) {
        this.toAgentName = toAgentName;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
