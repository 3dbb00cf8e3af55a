/*
 * Ties the device binding view to UserInfoPresenter; besides the BaseView members it only has to
 * return its Activity.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.UserInfoPresenter;

/**
 * View of the device binding screen; UserInfoPresenter hands it user, sign and activation results.
 */
public interface BindingView<T> extends BaseView<UserInfoPresenter, T> {

    Activity getContext();
}
