/*
 * Ties check record views to CheckRecordPresenter; failures arrive as a message string through
 * requestFailBack.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.account.CheckRecordPresenter;

/**
 * View of the check records.
 */
public interface CheckRecordView<T> extends BaseView<CheckRecordPresenter, T> {

    Activity getContext();

    void requestFailBack(String message);
}
