/*
 * Eight read-only strings in three groups: total and available amounts for the whole credit line,
 * then quota, single limit and available amount for IC and again for magnetic stripe. All are
 * text; nothing here parses them as numbers, so any formatting or comparison falls to the screen
 * that shows them.
 */
package com.yf.module_bean.generaluser.home;

/**
 * Credit card quotas of the customer (total, IC and magnetic stripe).
 */
public class UserQuotaQueryBean {

    private String creditTotalQuota;
    private String creditAvailableQuota;
    private String creditIcQuota;
    private String creditIcSingleLimit;
    private String creditIcAvailableQuota;
    private String creditMagneticQuota;
    private String creditMagneticSingleLimit;
    private String creditMagneticAvailableQuota;

    public String getCreditTotalQuota() {
        return creditTotalQuota;
    }

    public String getCreditAvailableQuota() {
        return creditAvailableQuota;
    }

    public String getCreditIcQuota() {
        return creditIcQuota;
    }

    public String getCreditIcSingleLimit() {
        return creditIcSingleLimit;
    }

    public String getCreditIcAvailableQuota() {
        return creditIcAvailableQuota;
    }

    public String getCreditMagneticQuota() {
        return creditMagneticQuota;
    }

    public String getCreditMagneticSingleLimit() {
        return creditMagneticSingleLimit;
    }

    public String getCreditMagneticAvailableQuota() {
        return creditMagneticAvailableQuota;
    }
}
