/*
 * Holds one page of a user's usable coupons: the page number, the total number of pages and that
 * page's coupons. Each CouponListBean keeps money as BigDecimal, ids as boxed Long, and remaining
 * days and validity as ints. Instances are Serializable, so a page or a single coupon can be
 * passed between screens.
 */
package com.yf.module_bean.generaluser.home;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

// 用户可用优惠券
public class UserDiscountCouponBean implements Serializable {


    /**
     * currentPage and totalPage come from the server; nothing here keeps them consistent with each
     * other or with resultList.
     */
    private int currentPage;
    /**
     * Null when the response has no list, so callers must check before looping.
     */
    private List<CouponListBean> resultList;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<CouponListBean> getResultList() {
        return resultList;
    }

    public int getTotalPage() {
        return totalPage;
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setResultList(List<CouponListBean> resultList) {
        this.resultList = resultList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer
     * UserDiscountCouponBean.
     */
    public static class CouponListBean implements Serializable {

        /**
         * BigDecimal keeps decimal amounts exact; compare values with compareTo, because equals
         * also compares scale, so 5.0 and 5.00 are not equal under equals.
         */
        private BigDecimal couponAmount;
        /**
         * Boxed Long so an absent id stays null; unboxing it into a long then throws
         * NullPointerException.
         */
        private Long customerId;
        private String endDate;
        private Long id;
        private BigDecimal remainAmount;//剩余额度
        /**
         * A primitive, so a missing value reads as 0, the same as a coupon with no days left.
         */
        private int remainDays;//剩余使用天数
        /**
         * An int flag rather than a boolean; the meaning of each value is not defined in this
         * class.
         */
        private int valid; //是否有效

        public BigDecimal getCouponAmount() {
            return couponAmount;
        }

        public Long getCustomerId() {
            return customerId;
        }

        public String getEndDate() {
            return endDate;
        }

        public Long getId() {
            return id;
        }

        public BigDecimal getRemainAmount() {
            return remainAmount;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public int getValid() {
            return valid;
        }

        public void setCouponAmount(BigDecimal couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCustomerId(Long customerId) {
            this.customerId = customerId;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setRemainAmount(BigDecimal remainAmount) {
            this.remainAmount = remainAmount;
        }

        public void setRemainDays(int remainDays) {
            this.remainDays = remainDays;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

    }
}
