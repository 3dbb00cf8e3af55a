/*
 * Base observer for the newer request flow that drives a view from a request's end states.
 * Completion switches the view to its normal state. An error either shows an error page, shows a
 * fixed message given at construction, or shows a message chosen from the error's code by error(),
 * and one code also opens the login screen. Subclasses supply onNext, and with a null view nothing
 * is shown.
 */
package com.yf.module_basetool.http.request;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_basetool.base.BaseViewRefactor;
import com.yf.module_basetool.http.exception.RetrofitException;

import io.reactivex.observers.DisposableObserver;

import com.yf.module_basetool.log.DebugLog;

/**
 * Description:    用于请求服务器基类-----新版
 */
public abstract class BaseObserverRefactor<T,P extends BaseViewRefactor>  extends DisposableObserver<T> {
    /**
     * Checked before any message: when true, every error goes to the error page and mErrorMsg is
     * not used.
     */
    private boolean mIsShowErrorPage = false;//是否展示错误页面(在非刷新的网络请求中，出现错误需要跳转到专门的错误页面时，传入true即可)
    private P mView;//视图View
    private String mErrorMsg;//出现错误时自动使用该错误信息显示到页面

    /**
     * 如不指定错误信息则使用默认错误提示
     *
     * @param view
     */
    public BaseObserverRefactor(P view) {
        mView = view;
    }

    /**
     * 指定错误提示信息
     *
     * @param errorMsg
     */
    public BaseObserverRefactor(P view, String errorMsg) {
        mView = view;
        this.mErrorMsg = errorMsg;
    }

    /**
     * 是否显示错误页面
     *
     * @param isShowErrorPage
     */
    public BaseObserverRefactor(P view, boolean isShowErrorPage) {
        mView = view;
        this.mIsShowErrorPage = isShowErrorPage;
    }

    @Override
    public void onComplete() {
        if(mView == null){
            return;
        }
        mView.showNormal();
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.e(e);
        // The error is logged before this check, so it is recorded even when there is no view.
        if(mView == null){
            return;
        }
        String errorMsg;
        if (mIsShowErrorPage) {
            errorMsg = RetrofitException.retrofitException(e).message;
            mView.showErrorPage(errorMsg);
        } else {
            // A message given at construction replaces the code-based text, e.g. "load failed" is
            // shown for every error and error() never runs.
            if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
                mView.showError(mErrorMsg);
            } else {
                error(mView, e);
            }
        }
    }


    /**
     * 异常返回信息
     */
    public void error(P view, Throwable e) {
        // Converts any throwable into a code and message. The switch only decides whether to
        // navigate, since every branch shows the same converted message.
        RetrofitException.ResponseThrowable throwable = RetrofitException.retrofitException(e);
        switch (throwable.code) {
            case "1000":
            case "1001":
            case "1002":
            case "1003":
            case "1005":
                view.showError(throwable.message);
                break;
            // Code "001" shows the message and then opens the login route with type 1 and a slide
            // transition.
            case "001":
                view.showError(throwable.message);
                //跳转登录界面
                ARouter.getInstance().build("/common/ActCommonLogon")
                        .withTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left)
                        .withInt("LOGON_TYPE", 1)
                        .navigation();
                break;
            default:
                view.showError(throwable.message);
                break;
        }
    }

    /**
     * Left abstract so each subclass must handle the result itself.
     */
    @Override
    public abstract void onNext(T t);
}
