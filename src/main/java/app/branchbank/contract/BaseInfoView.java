/*
 * Ties basic information views to app.account.BaseInfoPresenter and adds nothing beyond an
 * Activity getter.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

/**
 * View of the basic information screen. Its presenter class shares the simple name of the
 * BaseInfoPresenter contract, so it is named in full.
 */
public interface BaseInfoView<T> extends BaseView<app.account.BaseInfoPresenter, T> {

    Activity getContext();
}
