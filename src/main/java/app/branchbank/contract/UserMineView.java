/*
 * UserMinePresenter works against this view; getContext hands it the Activity, and T is the result
 * type.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.account.UserMinePresenter;

/**
 * View of the user centre page.
 */
public interface UserMineView<T> extends BaseView<UserMinePresenter, T> {

    Activity getContext();
}
