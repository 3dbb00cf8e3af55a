/*
 * Holds a login result: a token, an agent record, a customer record, the last login time and two
 * VIP flags. Both nested records extend UserInfo, which exposes an id, a user name and an ID-card
 * value. Callers can therefore treat either record through that one type. In both records the id
 * comes from agentId or customerId, the user name from mobile, and the card value from idCard.
 * Gson fills the fields by name, and for the token it also accepts the key TOKEN.
 */
package com.yf.module_bean.main.logon;

import com.google.gson.annotations.SerializedName;

public class CommonLogonBean {

    /**
     * Gson reads this from either token or TOKEN and writes it back out as token.
     */
    @SerializedName(value = "token", alternate = "TOKEN")
    private String token;
    /**
     * agentInfo and customerInfo are independent fields. Nothing here requires either one to be
     * set, so either getter can return null.
     */
    private AgentInfoBean agentInfo;
    private CustomerInfoBean customerInfo;
    /**
     * Stored and returned as a long; no conversion happens here.
     */
    private long lastLoginTime;
    /**
     * Gson takes the keys isVip and isBuyVip from the field names, not from the isVip()/setVip or
     * isBuyVip()/setBuyVip accessors.
     */
    private boolean isVip;
    private boolean isBuyVip;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isBuyVip() {
        return isBuyVip;
    }

    public void setBuyVip(boolean buyVip) {
        isBuyVip = buyVip;
    }

    public AgentInfoBean getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfoBean agentInfo) {
        this.agentInfo = agentInfo;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Agent-side record. Its UserInfo overrides return agentId, mobile and idCard, so
     * getUserName() gives the mobile value, not realName.
     */
    public static class AgentInfoBean extends UserInfo{

        private int agentId;
        private int authState;
        private int bankState;
        private String idCard;
        private int invitationCode;
        private int level;
        private String realName;
        private String mobile;
        private String qrCode;
        /**
         * Gson key is isQrRate. isQrRate() and setQrRate read and write this same field.
         */
        private boolean isQrRate;

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public int getAuthState() {
            return authState;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public int getBankState() {
            return bankState;
        }

        public void setBankState(int bankState) {
            this.bankState = bankState;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public int getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(int invitationCode) {
            this.invitationCode = invitationCode;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public boolean isQrRate() {
            return isQrRate;
        }

        public void setQrRate(boolean qrRate) {
            this.isQrRate = qrRate;
        }

        /**
         * Returns agentId, so getId() and getAgentId() always agree, and setAgentId changes both.
         */
        @Override
        public int getId() {
            return agentId;
        }

        /**
         * The mobile field doubles as the user name, so calling setMobile also changes what
         * getUserName returns.
         */
        @Override
        public String getUserName() {
            return mobile;
        }

        /**
         * Returns idCard, so getCardId() and getIdCard() always agree.
         */
        @Override
        public String getCardId() {
            return idCard;
        }
    }

    /**
     * Customer-side record. Its UserInfo overrides return customerId, mobile and idCard, in the
     * same way AgentInfoBean does with its own fields.
     */
    public static class CustomerInfoBean extends UserInfo{

        private int customerId;
        private String realName;
        private String mobile;
        private int bindState;
        private int examineState;
        private int bankState;
        private String idCard;
        private int depositAmount;
        private int authState;
        private int agreementState;
        private int actnState;
        private String signTime;
        /**
         * Starts non-null. It changes only if the JSON carries the key (including an explicit
         * null) or the setter replaces it.
         */
        private String checkFailedCode="";

        public int getActnState() {
            return actnState;
        }

        public void setActnState(int actnState) {
            this.actnState = actnState;
        }

        public String getCheckFailedCode() {
            return checkFailedCode;
        }

        public void setCheckFailedCode(String checkFailedCode) {
            this.checkFailedCode = checkFailedCode;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getBindState() {
            return bindState;
        }

        public void setBindState(int bindState) {
            this.bindState = bindState;
        }

        public int getExamineState() {
            return examineState;
        }

        public void setExamineState(int examineState) {
            this.examineState = examineState;
        }

        public int getBankState() {
            return bankState;
        }

        public void setBankState(int bankState) {
            this.bankState = bankState;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public int getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(int depositAmount) {
            this.depositAmount = depositAmount;
        }

        public int getAuthState() {
            return authState;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public int getAgreementState() {
            return agreementState;
        }

        public void setAgreementState(int agreementState) {
            this.agreementState = agreementState;
        }

        /**
         * Returns customerId, so for this type the common id is the customer id.
         */
        @Override
        public int getId() {
            return customerId;
        }

        /**
         * Returns mobile, not realName. setMobile therefore changes the user name seen through
         * UserInfo.
         */
        @Override
        public String getUserName() {
            return mobile;
        }

        @Override
        public String getCardId() {
            return idCard;
        }
    }




    /**
     * Contract shared by both records. getId, getUserName and getCardId are abstract, so each
     * subclass decides which of its own fields back them. The class holds no state of its own.
     */
    public abstract static class UserInfo{
        public abstract int getId();
        public abstract String getUserName();
        public abstract String getCardId();
    }


}
