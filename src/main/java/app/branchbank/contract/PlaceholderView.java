package app.branchbank.contract;

import com.yf.module_basetool.base.BaseView;

import app.account.PlaceholderPresenter;

/**
 * View held by PlaceholderPresenter.
 */
public interface PlaceholderView<T> extends BaseView<PlaceholderPresenter, T> {
}
