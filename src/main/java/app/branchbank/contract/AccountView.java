/*
 * Adds only getContext, returning an Activity, to a BaseView bound to AccountPresenter.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.AccountPresenter;

/**
 * View held by AccountPresenter.
 */
public interface AccountView<T> extends BaseView<AccountPresenter, T> {

    Activity getContext();
}
