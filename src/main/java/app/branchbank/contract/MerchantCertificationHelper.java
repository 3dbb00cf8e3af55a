/*
 * Certification presenter contract: the view arrives through takeView, leaves through dropView,
 * and requestCertification takes its arguments as strings.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Merchant certification request, implemented by MerchantCertificationPresenter.
 */
public interface MerchantCertificationHelper extends BasePresenter<MerchantCertificationView<?>> {

    void requestCertification(String... params);
}
