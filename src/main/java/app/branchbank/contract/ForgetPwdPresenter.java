/*
 * Two requests for ForgetPwdView, one asking for a phone code and one resetting the password, both
 * with positional string arguments.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Forgotten password requests, implemented by ForgetPasswordPresenter.
 */
public interface ForgetPwdPresenter extends BasePresenter<ForgetPwdView<?>> {

    void getPhoneCode(String... params);

    void resetPassword(String... params);
}
