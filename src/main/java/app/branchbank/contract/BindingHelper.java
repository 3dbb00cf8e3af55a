/*
 * Three device binding requests for BindingView, each taking any number of strings read by
 * position.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Device binding requests, implemented by UserInfoPresenter.
 */
public interface BindingHelper extends BasePresenter<BindingView<?>> {

    void loadUserInfo(String... params);

    void loadSignInfo(String... params);

    void activateDevice(String... params);
}
