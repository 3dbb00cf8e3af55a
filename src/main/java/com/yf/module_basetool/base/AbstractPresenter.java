/*
 * Keeps the attached view and the Rx subscriptions started for it, so releasing the view also
 * stops work that would otherwise deliver results to it.
 */
package com.yf.module_basetool.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter that holds its view and the subscriptions it started; dropping the view disposes them.
 */
public abstract class AbstractPresenter<V> implements BasePresenter<V>, IPresenter {

    public V mView;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void takeView(V view) {
        mView = view;
    }

    @Override
    public void dropView() {
        // clear, not dispose, keeps the container usable after a later takeView.
        mDisposables.clear();
        mView = null;
    }

    @Override
    public void detachView() {
        dropView();
    }

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
