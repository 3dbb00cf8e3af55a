package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.UserInfoPresenter2;

/**
 * View of the home page.
 */
public interface HomeView<T> extends BaseView<UserInfoPresenter2, T> {

    Activity getContext();
}
