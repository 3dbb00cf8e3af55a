/*
 * Ties coupon record views to CouponRecordPresenter, adding only an Activity getter to BaseView.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.CouponRecordPresenter;

/**
 * View of the coupon usage records.
 */
public interface DiscountRecorderView<T> extends BaseView<CouponRecordPresenter, T> {

    Activity getContext();
}
