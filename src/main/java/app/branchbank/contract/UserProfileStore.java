/*
 * Three string-argument requests on one presenter; MerchantCertificationStatePresenter extends
 * this interface, so the certification state screen shares these requests.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * User profile requests, implemented by UserProfilePresenter.
 */
public interface UserProfileStore extends BasePresenter<UserProfileView<?>> {

    void loadCreditCard(String... params);

    void loadUserMine(String... params);

    void loadAndSaveUserMine(String... params);
}
