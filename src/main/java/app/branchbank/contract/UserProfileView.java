/*
 * MerchantCertificationStateView extends this view, so the certification state screen is also a
 * UserProfileView with getContext and the result type T.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.account.UserProfilePresenter;

/**
 * View of the user profile requests of UserProfilePresenter.
 */
public interface UserProfileView<T> extends BaseView<UserProfilePresenter, T> {

    Activity getContext();
}
