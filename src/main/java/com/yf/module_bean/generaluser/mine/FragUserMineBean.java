/*
 * Holds a user's profile and account values: identity strings, several int state codes, income and
 * balance figures, contact strings and service-charge display values. Values arrive through the
 * setters or through Gson, which fills the fields by name; for telePhone400 it also accepts the
 * key terPhone400. The object also moves between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, and the
 * platform calls CREATOR to rebuild the object.
 */
package com.yf.module_bean.generaluser.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FragUserMineBean implements Parcelable {

    private String realName;
    private String mobile;
    private int authState;
    private double pendIncome;
    /**
     * Gson writes this field under telePhone400. When reading, it also accepts terPhone400, so
     * either key in the JSON fills the field.
     */
    @SerializedName(value = "telePhone400", alternate = "terPhone400")
    private String telePhone400;
    /**
     * Gson maps fields by their own names, so the JSON key is isVip. The isVip() and setVip
     * accessors do not change that key.
     */
    private boolean isVip;
    private int bindState;
    private int bankState;
    private int examineState;
    private int agreementState;
    private String signTime;
    private String customerNo;
    private int activityType;
    private double customerBalance;
    /**
     * Starts non-null, and stays non-null when the JSON lacks the key or the object is rebuilt
     * from a Parcel. This holds because field initializers run before the body of either
     * constructor.
     */
    private String checkFailedCode = "";
    private String customerOnlineService;
    private int showCouponFlag;
    private String mercFullName;
    /**
     * Boxed Double, so it is null until set. Unboxing a null into a double throws
     * NullPointerException.
     */
    private Double xposServiceChargeAmount;
    private boolean xposServiceChargeShow;

    public Double getXposServiceChargeAmount() {
        return xposServiceChargeAmount;
    }

    public void setXposServiceChargeAmount(Double xposServiceChargeAmount) {
        this.xposServiceChargeAmount = xposServiceChargeAmount;
    }

    public boolean getXposServiceChargeShow() {
        return xposServiceChargeShow;
    }

    public void setXposServiceChargeShow(boolean xposServiceChargeShow) {
        this.xposServiceChargeShow = xposServiceChargeShow;
    }

    public String getMercFullName() {
        return mercFullName;
    }

    public void setMercFullName(String mercFullName) {
        this.mercFullName = mercFullName;
    }

    public int getShowCouponFlag() {
        return showCouponFlag;
    }

    public void setShowCouponFlag(int showCouponFlag) {
        this.showCouponFlag = showCouponFlag;
    }

    public String getCustomerOnlineService() {
        return customerOnlineService;
    }

    public void setCustomerOnlineService(String customerOnlineService) {
        this.customerOnlineService = customerOnlineService;
    }

    public String getCheckFailedCode() {
        return checkFailedCode;
    }

    public void setCheckFailedCode(String checkFailedCode) {
        this.checkFailedCode = checkFailedCode;
    }

    public double getCustomerBalance() {
        return customerBalance;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCustomerBalance(double customerBalance) {
        this.customerBalance = customerBalance;
    }

    /**
     * Static accessor that returns the same CREATOR instance every time.
     */
    public static Creator<FragUserMineBean> getCREATOR() {
        return CREATOR;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public int getBankState() {
        return bankState;
    }

    public void setBankState(int bankState) {
        this.bankState = bankState;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getAgreementState() {
        return agreementState;
    }

    public void setAgreementState(int agreementState) {
        this.agreementState = agreementState;
    }

    public int getExamineState() {
        return examineState;
    }

    public void setExamineState(int examineState) {
        this.examineState = examineState;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public double getPendIncome() {
        return pendIncome;
    }

    public void setPendIncome(double pendIncome) {
        this.pendIncome = pendIncome;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getTelePhone400() {
        return telePhone400;
    }

    public void setTelePhone400(String telePhone400) {
        this.telePhone400 = telePhone400;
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

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    /**
     * Returns 0 because no file descriptors are written, so there are no content flags to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values in a fixed order, and the Parcel constructor reads them back one for
     * one. Adding, removing or reordering a write without the same change there shifts every later
     * value. activityType, customerBalance, checkFailedCode, customerOnlineService, mercFullName
     * and the two xposServiceCharge fields are not written. After a round trip they hold their
     * initial values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(mobile);
        dest.writeInt(authState);
        dest.writeDouble(pendIncome);
        dest.writeString(telePhone400);
        // The boolean is stored as one byte: 1 for true, 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeInt(bindState);
        dest.writeInt(bankState);
        dest.writeInt(examineState);
        dest.writeInt(agreementState);
        dest.writeString(signTime);
        dest.writeString(customerNo);
        dest.writeInt(showCouponFlag);
    }

    /**
     * Leaves every field at null, zero or false, except checkFailedCode, which gets its
     * initializer.
     */
    public FragUserMineBean(){}
    /**
     * Rebuilds the bean from a Parcel filled by writeToParcel. Each read consumes the next value
     * in the parcel. For example, reading pendIncome before authState would take the int slot as a
     * double and misplace every value after it.
     */
    public FragUserMineBean(Parcel in) {
        realName = in.readString();
        mobile = in.readString();
        authState = in.readInt();
        pendIncome = in.readDouble();
        telePhone400 = in.readString();
        isVip = in.readByte() != 0;
        bindState = in.readInt();
        bankState = in.readInt();
        examineState = in.readInt();
        agreementState = in.readInt();
        signTime = in.readString();
        customerNo = in.readString();
        showCouponFlag = in.readInt();
    }

    /**
     * Platform hook for unparceling. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<FragUserMineBean> CREATOR = new Creator<FragUserMineBean>() {
        @Override
        public FragUserMineBean createFromParcel(Parcel in) {
            return new FragUserMineBean(in);
        }

        @Override
        public FragUserMineBean[] newArray(int size) {
            return new FragUserMineBean[size];
        }
    };
}
