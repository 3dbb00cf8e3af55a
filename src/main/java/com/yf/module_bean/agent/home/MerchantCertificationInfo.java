/*
 * Carries the business-side details of a merchant certification as plain mutable state: 25 private
 * fields, each with one public accessor and one setter, and no checks, defaults or derived values.
 * The fields cover business dates and numbers, document paths, the merchant's names, and region
 * names paired with ids. MerchantCertificationDataBean holds one instance of this class in its
 * authInfo field. Code that starts from a record therefore reaches these values through
 * getAuthInfo.
 */
package com.yf.module_bean.agent.home;

public class MerchantCertificationInfo {

    private String businessAgreementPath;
    /**
     * The begin and end dates are plain strings and are never parsed here. Their format and order
     * are whatever the caller supplies.
     */
    private String businessBeginDate;
    private String businessElcContractPath;
    private String businessEndDate;
    private String businessNo;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int customerId;
    private String detailRegion;
    private String kposBusinessImgPath;
    private String kposCheckstandPath;
    private String kposMasContract1;
    private String kposMercAddressPath;
    private String kposMercFrontPath;
    private String kposMercOtherPath;
    /**
     * Defaults to false. No code here links this flag to businessEndDate or clears that date when
     * the flag is true.
     */
    private boolean longTimeFlag;
    /**
     * A separate copy from the mccCode in MerchantCertificationDataBean; setting one leaves the
     * other unchanged.
     */
    private String mccCode;
    private String merShortName;
    /**
     * The region data comes as name/id pairs (mercProv and mercProvId, mercCity and mercCityId,
     * mercAreaName and mercAreaId). Each field is set on its own, so nothing here checks that a
     * name matches its id.
     */
    private String mercAddress;
    private String mercAreaId;
    private String mercAreaName;
    private String mercCity;
    private String mercCityId;
    private String mercFullName;
    private String mercProv;
    private String mercProvId;

    /**
     * Declared apart from the other fields but handled the same way: a string that stays null
     * until set.
     */
    private String abCustomerFlag;

    public String getAbCustomerFlag() {
        return abCustomerFlag;
    }

    public String getBusinessAgreementPath() {
        return businessAgreementPath;
    }

    public String getBusinessBeginDate() {
        return businessBeginDate;
    }

    public String getBusinessElcContractPath() {
        return businessElcContractPath;
    }

    public String getBusinessEndDate() {
        return businessEndDate;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getDetailRegion() {
        return detailRegion;
    }

    public String getKposBusinessImgPath() {
        return kposBusinessImgPath;
    }

    public String getKposCheckstandPath() {
        return kposCheckstandPath;
    }

    public String getKposMasContract1() {
        return kposMasContract1;
    }

    public String getKposMercAddressPath() {
        return kposMercAddressPath;
    }

    public String getKposMercFrontPath() {
        return kposMercFrontPath;
    }

    public String getKposMercOtherPath() {
        return kposMercOtherPath;
    }

    public String getMccCode() {
        return mccCode;
    }

    public String getMerShortName() {
        return merShortName;
    }

    public String getMercAddress() {
        return mercAddress;
    }

    public String getMercAreaId() {
        return mercAreaId;
    }

    public String getMercAreaName() {
        return mercAreaName;
    }

    public String getMercCity() {
        return mercCity;
    }

    public String getMercCityId() {
        return mercCityId;
    }

    public String getMercFullName() {
        return mercFullName;
    }

    public String getMercProv() {
        return mercProv;
    }

    public String getMercProvId() {
        return mercProvId;
    }

    /**
     * A boolean property, so its getter uses the is prefix rather than get, following bean naming.
     */
    public boolean isLongTimeFlag() {
        return longTimeFlag;
    }

    /**
     * Setters store their argument directly, with no null, empty or format check, so a null
     * argument clears the field.
     */
    public void setAbCustomerFlag(String abCustomerFlag) {
        this.abCustomerFlag = abCustomerFlag;
    }

    public void setBusinessAgreementPath(String businessAgreementPath) {
        this.businessAgreementPath = businessAgreementPath;
    }

    public void setBusinessBeginDate(String businessBeginDate) {
        this.businessBeginDate = businessBeginDate;
    }

    public void setBusinessElcContractPath(String businessElcContractPath) {
        this.businessElcContractPath = businessElcContractPath;
    }

    public void setBusinessEndDate(String businessEndDate) {
        this.businessEndDate = businessEndDate;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    /**
     * Accepts any int, including 0 and negative values.
     */
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDetailRegion(String detailRegion) {
        this.detailRegion = detailRegion;
    }

    public void setKposBusinessImgPath(String kposBusinessImgPath) {
        this.kposBusinessImgPath = kposBusinessImgPath;
    }

    public void setKposCheckstandPath(String kposCheckstandPath) {
        this.kposCheckstandPath = kposCheckstandPath;
    }

    public void setKposMasContract1(String kposMasContract1) {
        this.kposMasContract1 = kposMasContract1;
    }

    public void setKposMercAddressPath(String kposMercAddressPath) {
        this.kposMercAddressPath = kposMercAddressPath;
    }

    public void setKposMercFrontPath(String kposMercFrontPath) {
        this.kposMercFrontPath = kposMercFrontPath;
    }

    public void setKposMercOtherPath(String kposMercOtherPath) {
        this.kposMercOtherPath = kposMercOtherPath;
    }

    /**
     * Replaces the flag without touching the business date fields.
     */
    public void setLongTimeFlag(boolean longTimeFlag) {
        this.longTimeFlag = longTimeFlag;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public void setMerShortName(String merShortName) {
        this.merShortName = merShortName;
    }

    public void setMercAddress(String mercAddress) {
        this.mercAddress = mercAddress;
    }

    public void setMercAreaId(String mercAreaId) {
        this.mercAreaId = mercAreaId;
    }

    public void setMercAreaName(String mercAreaName) {
        this.mercAreaName = mercAreaName;
    }

    public void setMercCity(String mercCity) {
        this.mercCity = mercCity;
    }

    public void setMercCityId(String mercCityId) {
        this.mercCityId = mercCityId;
    }

    public void setMercFullName(String mercFullName) {
        this.mercFullName = mercFullName;
    }

    public void setMercProv(String mercProv) {
        this.mercProv = mercProv;
    }

    public void setMercProvId(String mercProvId) {
        this.mercProvId = mercProvId;
    }
}
