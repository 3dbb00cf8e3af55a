package app.branchbank.contract;

import com.yf.module_basetool.base.BaseView;

import app.list.SimplePresenter;

/**
 * View held by SimplePresenter (the news tabs screen).
 */
public interface SimpleView<T> extends BaseView<SimplePresenter, T> {
}
