package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Presenter of the login screen, implemented by LoginPresenter; the screen uses the class itself.
 */
public interface LoginPresenterContract extends BasePresenter<LoginView> {
}
