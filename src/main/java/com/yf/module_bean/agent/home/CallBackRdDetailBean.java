/*
 * Describes one record row with agent, policy, order, amount, count, time and state values. It
 * plugs into a multi-type list adapter through MultiItemEntity, which reads getItemType to choose
 * a row layout. All other members are plain accessors that store and return values unchanged. Its
 * serial numbers are kept as one String, unlike HuaBoRdDetailBean, which keeps them as a list.
 */
package com.yf.module_bean.agent.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CallBackRdDetailBean implements MultiItemEntity {

    private String acceptTime;
    private int agentId;
    private String agentName;
    /**
     * amount, num, posPriceMax and the id fields are ints, so they read 0 when missing from the
     * source data.
     */
    private int amount;
    private String createTime;
    private int num;
    private String operationTime;
    private String orderNo;
    private int policyId;
    private String policyName;
    private int posPriceMax;
    private String record;
    private int revokeId;
    /**
     * A single String here, while HuaBoRdDetailBean holds sns as a List<SnGroup>.
     */
    private String sns;
    private int state;
    private int toAgentId;
    private String toAgentName;
    private String validTime;
    /**
     * This value has no range check. Every instance reports the same view type until setItemType
     * changes it.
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

    public String getSns() {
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
     * Whatever int is set here is returned as-is by getItemType.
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

    public void setSns(String sns) {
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
