/*
 * loadCouponRecords takes string arguments; the view held between takeView and dropView is a
 * DiscountRecorderView.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Coupon usage record requests, implemented by CouponRecordPresenter.
 */
public interface RecordHelper extends BasePresenter<DiscountRecorderView<?>> {

    void loadCouponRecords(String... params);
}
