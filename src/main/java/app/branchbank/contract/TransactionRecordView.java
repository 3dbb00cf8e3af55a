/*
 * TransactionRecordPresenter works against this view; getContext hands it the Activity, and T is
 * the record result type.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.TransactionRecordPresenter;

/**
 * View of the transaction records.
 */
public interface TransactionRecordView<T> extends BaseView<TransactionRecordPresenter, T> {

    Activity getContext();
}
