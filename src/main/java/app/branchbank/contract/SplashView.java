/*
 * Four navigation callbacks carrying no data; SplashPresenter.onStart calls exactly one of them
 * per call when a view is attached, after checking its stored flags in order.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BaseViewRefactor;

/**
 * View of the splash screen: SplashPresenter sends it to the policy dialog, the guide, the login
 * page or the main page.
 */
public interface SplashView extends BaseViewRefactor {

    void showPersonPolicyDialog();

    void startLoginPage();

    void startMainPage();

    void startGuide();
}
