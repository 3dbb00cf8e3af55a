/*
 * Collects a user's home data in one object: banner strings, third-party menu items, two notice
 * lists, a contact phone, an activity amount, deposit flags, a pay-type flag object and a tmsAgent
 * int. It is a plain bean with no Parcelable or Serializable support, so it is meant to be filled
 * by Gson and read where it is built.
 */
package com.yf.module_bean.generaluser.home;

import com.yf.module_bean.publicbean.MenuItemBean;
import com.yf.module_bean.publicbean.Notice;

import java.util.List;

public class UserHomeBean {

    private String activityAmount;
    private String customerContactPhone;
    /**
     * Any of these lists is null when the payload omits it.
     */
    private List<String> bannerList;
    private List<MenuItemBean> thirdPartyList;
    private List<Notice> noticeList;
    private List<Notice> popupList;

    /**
     * The accessors sit above the payTypeFlag field, but Java field order does not affect them.
     */
    public PayTypeFlag getPayTypeFlag() {
        return payTypeFlag;
    }

    public void setPayTypeFlag(PayTypeFlag payTypeFlag) {
        this.payTypeFlag = payTypeFlag;
    }

    /**
     * Null when the payload has no such object, so reading getPayTypeFlag().qrCode without a null
     * check can throw.
     */
    private PayTypeFlag payTypeFlag;
    /**
     * An int flag whose values are not interpreted here; it reads 0 when absent.
     */
    private int isNeedDeposit;
    private String needDepositTusn;
    /**
     * The explicit 0 equals the int default. Because the class has an implicit no-argument
     * constructor that Gson runs, the value stays 0 whenever the key is missing.
     */
    private int tmsAgent =0;

    public String getActivityAmount() {
        return activityAmount;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public String getCustomerContactPhone() {
        return customerContactPhone;
    }

    public int getIsNeedDeposit() {
        return isNeedDeposit;
    }

    public String getNeedDepositTusn() {
        return needDepositTusn;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public List<Notice> getPopupList() {
        return popupList;
    }

    public List<MenuItemBean> getThirdPartyList() {
        return thirdPartyList;
    }

    public int getTmsAgent() {
        return tmsAgent;
    }

    public void setTmsAgent(int tmsAgent) {
        this.tmsAgent = tmsAgent;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCustomerContactPhone(String customerContactPhone) {
        this.customerContactPhone = customerContactPhone;
    }

    public void setIsNeedDeposit(int isNeedDeposit) {
        this.isNeedDeposit = isNeedDeposit;
    }

    public void setNeedDepositTusn(String needDepositTusn) {
        this.needDepositTusn = needDepositTusn;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    public void setPopupList(List<Notice> popupList) {
        this.popupList = popupList;
    }

    public void setThirdPartyList(List<MenuItemBean> thirdPartyList) {
        this.thirdPartyList = thirdPartyList;
    }

    /**
     * Exposes qrCode as a public field with no accessors; it defaults to false when not sent.
     */
    public static class PayTypeFlag {
        public boolean qrCode;
    }
}
