/*
 * Holds one merchant certification record as plain mutable state: 30 private fields, each with one
 * public getter and one public setter, and no constructor logic, validation or derived values.
 * Most fields are text. examineState and isPublicAcc are ints, and authInfo points to a nested
 * MerchantCertificationInfo. No field is tied to another, so callers may fill and read them in any
 * order. equals and hashCode are inherited from Object, so two records with identical field values
 * still compare as different objects.
 */
package com.yf.module_bean.agent.home;

public class MerchantCertificationDataBean {

    /**
     * Every String field starts as null and every int field starts as 0, so a record that was
     * never filled returns null from getRealName and 0 from getExamineState.
     */
    private String account;
    private String address;
    /**
     * Holds a reference to a separate object. It stays null until setAuthInfo is called, and later
     * changes made through the stored instance show up when reading it back here.
     */
    private MerchantCertificationInfo authInfo;
    private String backPath;
    /**
     * bankCity and bankCityCode are independent fields, as are bankProvince and bankProvinceCode.
     * Setting a name does not update its matching code, so callers keep each pair consistent
     * themselves.
     */
    private String bankCity;
    private String bankCityCode;
    private String bankMobile;
    private String bankName;
    /**
     * Kept apart from bankCity and bankProvince, and no code here copies values between these two
     * pairs.
     */
    private String bankOpenCity;
    private String bankOpenProv;
    private String bankProvince;
    private String bankProvinceCode;
    private String bankbranchName;
    /**
     * A primitive int, so an unset record reads 0 rather than null. This class gives no meaning to
     * any particular value.
     */
    private int examineState;
    /**
     * Both expiry dates are raw strings that are never parsed here. Their format, and whether the
     * begin date comes before the end date, depend entirely on what the caller stores.
     */
    private String expiryDateBegin;
    private String expiryDateEnd;
    private String frontPath;
    private String holdPath;
    private String idCard;
    /**
     * Stored as an int even though its name reads like a yes/no flag, and returned unchanged by
     * getIsPublicAcc.
     */
    private int isPublicAcc;
    private String kposBankFrontPath;
    private String kposBankOpenPermitPath;
    /**
     * MerchantCertificationInfo has its own mccCode, and nothing here keeps the two copies equal.
     */
    private String mccCode;
    private String mccName;
    private String mobile;
    private String paybankNo;
    private String pospBackPath;
    private String pospFrontPath;
    private String pospHoldPath;
    private String realName;

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored reference itself, which may be null. A caller reading nested fields needs
     * to check it first.
     */
    public MerchantCertificationInfo getAuthInfo() {
        return authInfo;
    }

    public String getBackPath() {
        return backPath;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankCityCode() {
        return bankCityCode;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankOpenCity() {
        return bankOpenCity;
    }

    public String getBankOpenProv() {
        return bankOpenProv;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankProvinceCode() {
        return bankProvinceCode;
    }

    public String getBankbranchName() {
        return bankbranchName;
    }

    public int getExamineState() {
        return examineState;
    }

    public String getExpiryDateBegin() {
        return expiryDateBegin;
    }

    public String getExpiryDateEnd() {
        return expiryDateEnd;
    }

    public String getFrontPath() {
        return frontPath;
    }

    public String getHoldPath() {
        return holdPath;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Uses the get prefix because the field is an int; bean naming reserves the is prefix for
     * boolean getters.
     */
    public int getIsPublicAcc() {
        return isPublicAcc;
    }

    public String getKposBankFrontPath() {
        return kposBankFrontPath;
    }

    public String getKposBankOpenPermitPath() {
        return kposBankOpenPermitPath;
    }

    public String getMccCode() {
        return mccCode;
    }

    public String getMccName() {
        return mccName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPaybankNo() {
        return paybankNo;
    }

    public String getPospBackPath() {
        return pospBackPath;
    }

    public String getPospFrontPath() {
        return pospFrontPath;
    }

    public String getPospHoldPath() {
        return pospHoldPath;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Each setter assigns its argument directly, with no null, empty or format check. Any value,
     * including null, replaces the previous one.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's object as given rather than a copy.
     */
    public void setAuthInfo(MerchantCertificationInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setBackPath(String backPath) {
        this.backPath = backPath;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankCityCode(String bankCityCode) {
        this.bankCityCode = bankCityCode;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankOpenCity(String bankOpenCity) {
        this.bankOpenCity = bankOpenCity;
    }

    public void setBankOpenProv(String bankOpenProv) {
        this.bankOpenProv = bankOpenProv;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public void setBankProvinceCode(String bankProvinceCode) {
        this.bankProvinceCode = bankProvinceCode;
    }

    public void setBankbranchName(String bankbranchName) {
        this.bankbranchName = bankbranchName;
    }

    /**
     * Accepts any int, including negative numbers.
     */
    public void setExamineState(int examineState) {
        this.examineState = examineState;
    }

    public void setExpiryDateBegin(String expiryDateBegin) {
        this.expiryDateBegin = expiryDateBegin;
    }

    public void setExpiryDateEnd(String expiryDateEnd) {
        this.expiryDateEnd = expiryDateEnd;
    }

    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public void setHoldPath(String holdPath) {
        this.holdPath = holdPath;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Any int is kept as given; nothing limits the field to 0 and 1.
     */
    public void setIsPublicAcc(int isPublicAcc) {
        this.isPublicAcc = isPublicAcc;
    }

    public void setKposBankFrontPath(String kposBankFrontPath) {
        this.kposBankFrontPath = kposBankFrontPath;
    }

    public void setKposBankOpenPermitPath(String kposBankOpenPermitPath) {
        this.kposBankOpenPermitPath = kposBankOpenPermitPath;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public void setMccName(String mccName) {
        this.mccName = mccName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPaybankNo(String paybankNo) {
        this.paybankNo = paybankNo;
    }

    public void setPospBackPath(String pospBackPath) {
        this.pospBackPath = pospBackPath;
    }

    public void setPospFrontPath(String pospFrontPath) {
        this.pospFrontPath = pospFrontPath;
    }

    public void setPospHoldPath(String pospHoldPath) {
        this.pospHoldPath = pospHoldPath;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
