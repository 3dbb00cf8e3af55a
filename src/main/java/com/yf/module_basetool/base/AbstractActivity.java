/*
 * Binds an activity to its Dagger-injected presenter and gives default view states: a loading
 * dialog for showLoading, its dismissal for showNormal, and a toast for errors. The presenter is
 * ready here because BaseActivity's onCreate has already injected the activity and read the
 * intent.
 */
package com.yf.module_basetool.base;

import android.os.Bundle;

import com.yf.module_basetool.http.progress.DialogLoading;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;

import javax.inject.Inject;

/**
 * Activity with an injected presenter named action: the layout is set, the presenter takes this
 * view, then initBar, initView and initData run in that order.
 */
public abstract class AbstractActivity<P extends AbstractPresenter> extends BaseActivity implements BaseViewRefactor {

    @Inject
    public P action;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // takeView runs after setContentView and before initView, so the presenter holds this view
        // before any init hook can start a request.
        action.takeView(this);
        initBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dropping the view first clears the presenter's subscriptions, so no pending result
        // reaches this activity while it is torn down.
        action.dropView();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void initBar() {
    }

    @Override
    public void onIntent() {
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {
    }

    @Override
    public void onNetworkDisConnected() {
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance(this).show(this, "正在请求，请稍等...");
    }

    @Override
    public void showNormal() {
        DialogLoading.getInstance(this).dismiss(this);
    }

    @Override
    public void showError(String message) {
        // Closes the loading dialog before the toast appears.
        showNormal();
        ToastTool.showToast(message);
    }

    @Override
    public void showError(int messageId) {
        showError(getString(messageId));
    }

    @Override
    public void showErrorPage(String message) {
        showError(message);
    }
}
