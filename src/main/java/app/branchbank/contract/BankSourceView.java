/*
 * Links the bank search view to app.list.BankSearchPresenter; beyond BaseView it only supplies its
 * Activity.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.list.BankSearchPresenter;

/**
 * View of the bank search screen; it receives BankNameBeanData pages.
 */
public interface BankSourceView<T> extends BaseView<BankSearchPresenter, T> {

    Activity getContext();
}
