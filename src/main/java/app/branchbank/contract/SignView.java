/*
 * SignPresenter works against this view; failures arrive as a message string through
 * requestFailBack, while both upload callbacks receive untyped Object results.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.SignPresenter;

/**
 * View of the sign confirmation screen: sign information, face verification and uploads.
 */
public interface SignView<T> extends BaseView<SignPresenter, T> {

    Activity getContext();

    void requestFailBack(String message);

    void uploadDataReturn(Object result);

    void uploadVideoReturn(Object result);
}
