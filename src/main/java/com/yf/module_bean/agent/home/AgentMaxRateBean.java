/*
 * Carries the rate, fee, price and activity settings that limit what an agent may set, as a plain
 * data holder with no logic of its own. Most amounts and rates are kept as text, a few counts as
 * int, plus one boolean flag and three lists. The nested PolicyActive type describes one entry of
 * dynamicList. Every field is private and reached only through a matching getter and setter, so
 * the bean has no call order and no shared state beyond its own fields.
 */
package com.yf.module_bean.agent.home;

import java.util.List;

/**
 * No constructor or validation exists. A value read back is exactly what was last set, or the type
 * default if it was never set: null for String and List, 0 for int, false for boolean.
 */
public class AgentMaxRateBean {

    /**
     * 激活价格
     */
    private String activationPrice;
    /**
     * 激活活动列表
     */
    private List<ActivityItem> activityList;
    /**
     * 活动价格
     */
    private String activityPrice;
    /**
     * 成人商户费率上限
     */
    private String adoRateMax;
    /**
     * 成人商户费率下限
     */
    private String adoRateMin;
    /**
     * 未成年人扫码费率
     */
    private String adolesceRate;
    /**
     * Like the other rate values, these bounds are text. Nothing here checks that the minimum is
     * below the maximum or that either parses as a number, so callers that compare them must parse
     * them and handle null themselves.
     */
    private String adolesceRateMax;
    private String adolesceRateMin;
    /**
     * 未成年人扫码提现手续费
     */
    private String ageQrcMax;
    /**
     * 代理商支付宝余额提现手续费
     */
    private String ageQrcRate;
    /**
     * 可设置的最大费率
     */
    private String agentFee;
    /**
     * 分润费率
     */
    private String agentRate;
    /**
     * 商户费率选择类型
     */
    private List<String> agtFeeSelect;
    /**
     * 代理商扫码费率上限
     */
    private String agtRateMax;
    /**
     * 维度列表
     */
    private List<PolicyActive> dynamicList;
    /**
     * non signing fee 非签约手续费 *
     */
    private String fee;
    /**
     * 最大提现手续费
     */
    private String maxFee;
    //升级支付150 最少购买台数
    private int minVip150Price;
    //升级支付90 最少购买台数
    private int minVip90Price;
    /**
     * 代理商碰碰付费率上限
     */
    private String nfcFee;
    /**
     * Stored independently of nfcFee; no relation between the two values is enforced.
     */
    private String nfcRate;
    /**
     * 快捷支付上限
     */
    private String quickFee;
    /**
     * 参考费率
     */
    private String rate;
    /**
     * 官方单笔手续费
     */
    private String txnFee;
    /**
     * Kept as text like the other rates and returned unchanged by its getter.
     */
    private String txnQrcRate;
    /**
     * vip150 and vip150Price are separate Strings, while the related minimum is the int
     * minVip150Price. Comparing the price with that minimum needs the String side parsed first.
     */
    private String vip150;
    //150会员 vip150Price
    private String vip150Price;
    /**
     * Same pairing as vip150: two independent Strings beside the int minVip90Price.
     */
    private String vip90;
    //90会员 vip90Price
    private String vip90Price;

    /**
     * 是否需要显示升级权限
     */
    private boolean isBuyVip;

    public String getActivationPrice() {
        return activationPrice;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean. It is null if never set.
     */
    public List<ActivityItem> getActivityList() {
        return activityList;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getAdoRateMax() {
        return adoRateMax;
    }

    public String getAdoRateMin() {
        return adoRateMin;
    }

    public String getAdolesceRate() {
        return adolesceRate;
    }

    public String getAdolesceRateMax() {
        return adolesceRateMax;
    }

    public String getAdolesceRateMin() {
        return adolesceRateMin;
    }

    public String getAgeQrcMax() {
        return ageQrcMax;
    }

    public String getAgeQrcRate() {
        return ageQrcRate;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public String getAgentRate() {
        return agentRate;
    }

    public List<String> getAgtFeeSelect() {
        return agtFeeSelect;
    }

    public String getAgtRateMax() {
        return agtRateMax;
    }

    /**
     * Returns the stored reference directly, like getActivityList; its entries are PolicyActive
     * instances.
     */
    public List<PolicyActive> getDynamicList() {
        return dynamicList;
    }

    public String getFee() {
        return fee;
    }

    public String getMaxFee() {
        return maxFee;
    }

    /**
     * Being an int, this reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int getMinVip150Price() {
        return minVip150Price;
    }

    public int getMinVip90Price() {
        return minVip90Price;
    }

    public String getNfcFee() {
        return nfcFee;
    }

    public String getNfcRate() {
        return nfcRate;
    }

    public String getQuickFee() {
        return quickFee;
    }

    public String getRate() {
        return rate;
    }

    public String getTxnFee() {
        return txnFee;
    }

    public String getTxnQrcRate() {
        return txnQrcRate;
    }

    public String getVip150() {
        return vip150;
    }

    public String getVip150Price() {
        return vip150Price;
    }

    public String getVip90() {
        return vip90;
    }

    public String getVip90Price() {
        return vip90Price;
    }

    /**
     * Because the field is named isBuyVip, this getter and setBuyVip name the bean property
     * buyVip. Tools that bind through accessors see buyVip, while tools that bind fields directly
     * see isBuyVip.
     */
    public boolean isBuyVip() {
        return isBuyVip;
    }

    public void setActivationPrice(String activationPrice) {
        this.activationPrice = activationPrice;
    }

    /**
     * Keeps the caller's list as is, so later edits the caller makes to that list are visible
     * through getActivityList.
     */
    public void setActivityList(List<ActivityItem> activityList) {
        this.activityList = activityList;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setAdoRateMax(String adoRateMax) {
        this.adoRateMax = adoRateMax;
    }

    public void setAdoRateMin(String adoRateMin) {
        this.adoRateMin = adoRateMin;
    }

    public void setAdolesceRate(String adolesceRate) {
        this.adolesceRate = adolesceRate;
    }

    public void setAdolesceRateMax(String adolesceRateMax) {
        this.adolesceRateMax = adolesceRateMax;
    }

    public void setAdolesceRateMin(String adolesceRateMin) {
        this.adolesceRateMin = adolesceRateMin;
    }

    public void setAgeQrcMax(String ageQrcMax) {
        this.ageQrcMax = ageQrcMax;
    }

    public void setAgeQrcRate(String ageQrcRate) {
        this.ageQrcRate = ageQrcRate;
    }

    public void setAgentFee(String agentFee) {
        this.agentFee = agentFee;
    }

    public void setAgentRate(String agentRate) {
        this.agentRate = agentRate;
    }

    public void setAgtFeeSelect(List<String> agtFeeSelect) {
        this.agtFeeSelect = agtFeeSelect;
    }

    public void setAgtRateMax(String agtRateMax) {
        this.agtRateMax = agtRateMax;
    }

    public void setBuyVip(boolean buyVip) {
        isBuyVip = buyVip;
    }

    public void setDynamicList(List<PolicyActive> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMaxFee(String maxFee) {
        this.maxFee = maxFee;
    }

    public void setMinVip150Price(int minVip150Price) {
        this.minVip150Price = minVip150Price;
    }

    public void setMinVip90Price(int minVip90Price) {
        this.minVip90Price = minVip90Price;
    }

    public void setNfcFee(String nfcFee) {
        this.nfcFee = nfcFee;
    }

    public void setNfcRate(String nfcRate) {
        this.nfcRate = nfcRate;
    }

    public void setQuickFee(String quickFee) {
        this.quickFee = quickFee;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTxnFee(String txnFee) {
        this.txnFee = txnFee;
    }

    public void setTxnQrcRate(String txnQrcRate) {
        this.txnQrcRate = txnQrcRate;
    }

    public void setVip150(String vip150) {
        this.vip150 = vip150;
    }

    public void setVip150Price(String vip150Price) {
        this.vip150Price = vip150Price;
    }

    public void setVip90(String vip90) {
        this.vip90 = vip90;
    }

    public void setVip90Price(String vip90Price) {
        this.vip90Price = vip90Price;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * AgentMaxRateBean. Code outside this class needs an outer instance to create one, as in
     * outer.new PolicyActive(). Its fields are public and have no accessors.
     */
    public class PolicyActive {
        /**
         * 激活价格
         */
        public String activationPrice;
        /**
         * 活动价格
         */
        public String activityPrice;
        /**
         * 消费金额, 收款金额
         */
        public int amountIon;
        /**
         * An int paired with amountIon; both read 0 when absent.
         */
        public int amountIty;
        /**
         * 返现金额, 返现百分比
         */
        public String cashbackAIon;
        /**
         * The two minimums are ints while cashbackAIon and cashbackAIty are Strings, so comparing
         * a value with its minimum means parsing the String side first.
         */
        public int cashbackAIonMin;
        public int cashbackAItyMin;
        public String cashbackAIty;
        public String cashbackAmountIty;
        /**
         * Kept as text like policyId below; nothing in this class converts them to numbers.
         */
        public String depositAmount;
        public String policyId;
        public String policyName;
    }

}
