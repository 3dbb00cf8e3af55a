/*
 * Declares two requests for AccountInfoView: sendCustomerMessage takes no input, while
 * fetchAccountAction takes any number of strings.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Sign-out and account cancellation requests, implemented by AccountInfoPresenter.
 */
public interface AccountInfoPresenterContract extends BasePresenter<AccountInfoView<?>> {

    void sendCustomerMessage();

    void fetchAccountAction(String... params);
}
