/*
 * Callbacks of a login screen: requestBack takes the user name; startUpdateVersion takes an APK
 * path, a message and whether updating is forced.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BaseViewRefactor;

/**
 * View of the login screen: LoginPresenter reports a finished login or an available update.
 */
public interface LoginView extends BaseViewRefactor {

    void requestBack(String userName);

    void startUpdateVersion(String apkPath, String msg, boolean forced);
}
