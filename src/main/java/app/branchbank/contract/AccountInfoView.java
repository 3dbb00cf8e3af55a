/*
 * Binds the settings view to app.list.AccountInfoPresenter; api145Success takes no arguments, so
 * it signals success without carrying a response body.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.list.AccountInfoPresenter;

/**
 * View of the settings screen: sign out and account cancellation.
 */
public interface AccountInfoView<T> extends BaseView<AccountInfoPresenter, T> {

    Activity getContext();

    void api145Success();
}
