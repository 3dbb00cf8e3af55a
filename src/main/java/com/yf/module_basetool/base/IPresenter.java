/*
 * AbstractPresenter implements detachView by calling its own dropView.
 */
package com.yf.module_basetool.base;

/**
 * A presenter that a fragment releases when its view is destroyed.
 */
public interface IPresenter {

    void detachView();
}
