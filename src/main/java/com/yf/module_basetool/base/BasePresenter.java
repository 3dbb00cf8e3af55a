/*
 * AbstractPresenter implements it, and its dropView also clears the presenter's subscriptions.
 */
package com.yf.module_basetool.base;

/**
 * Presenter side of a contract: the view is attached with takeView and released with dropView.
 */
public interface BasePresenter<V> {

    void takeView(V view);

    void dropView();
}
