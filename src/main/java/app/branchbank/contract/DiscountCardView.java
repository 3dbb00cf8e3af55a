/*
 * Ties the coupon list view to CouponListPresenter; it adds only an Activity getter to BaseView.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.CouponListPresenter;

/**
 * View of the discount coupon list.
 */
public interface DiscountCardView<T> extends BaseView<CouponListPresenter, T> {

    Activity getContext();
}
