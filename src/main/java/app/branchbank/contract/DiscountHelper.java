/*
 * One request, loadCoupons, for DiscountCardView, with any number of string arguments.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Coupon list requests, implemented by CouponListPresenter.
 */
public interface DiscountHelper extends BasePresenter<DiscountCardView<?>> {

    void loadCoupons(String... params);
}
