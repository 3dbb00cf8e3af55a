/*
 * MerchantCertificationPresenter works against this view: getContext hands it the current
 * Activity, and setErrorRequest receives the Throwable of a failed request.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.MerchantCertificationPresenter;

/**
 * View of the merchant certification result screen.
 */
public interface MerchantCertificationView<T> extends BaseView<MerchantCertificationPresenter, T> {

    Activity getContext();

    void setErrorRequest(Throwable e);
}
