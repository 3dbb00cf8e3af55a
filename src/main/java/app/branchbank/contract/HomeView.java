/*
 * Receives five different body types from UserHomePresenter through the one setRequestReturn
 * callback.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.UserHomePresenter;

/**
 * View of the home page.
 */
public interface HomeView<T> extends BaseView<UserHomePresenter, T> {

    Activity getContext();
}
