/*
 * onDataResult gets the whole response object, not only its body, and setErrorRequest gets the
 * failure after NewsListPresenter's observer has handled it.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.list.NewsListPresenter;

/**
 * View of a news list page (notices or messages).
 */
public interface NewsView<T> extends BaseView<NewsListPresenter, T> {

    Activity getContext();

    void onDataResult(Object result);

    void setErrorRequest(Throwable e);
}
