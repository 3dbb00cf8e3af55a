/*
 * Holds one page of a voucher's usage records, using the same currentPage, totalPage and
 * resultList shape as UserDiscountCouponBean. Each CouponDetailListBean has a creation time and
 * order number as Strings and the amount used as BigDecimal.
 */
package com.yf.module_bean.generaluser.home;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

//用户代金券使用明细

public class UserDiscountRecordBean implements Serializable {

    private int currentPage;
    /**
     * Null when the response has no records; an empty page and a missing list are different cases.
     */
    private List<CouponDetailListBean> resultList;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<CouponDetailListBean> getResultList() {
        return resultList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setResultList(List<CouponDetailListBean> resultList) {
        this.resultList = resultList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested and Serializable, so single records can be passed on their own.
     */
    public static class CouponDetailListBean implements Serializable {

        /**
         * Kept as text; no date parsing happens here.
         */
        private String createTime;
        private String orderNo; //--订单号
        /**
         * Exact decimal amount; summing records with BigDecimal.add avoids the rounding drift that
         * double would bring, and comparisons should use compareTo since 1.0 and 1.00 differ under
         * equals.
         */
        private BigDecimal useDetailAmount;

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public BigDecimal getUseDetailAmount() {
            return useDetailAmount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setUseDetailAmount(BigDecimal useDetailAmount) {
            this.useDetailAmount = useDetailAmount;
        }
    }
}
