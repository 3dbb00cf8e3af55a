/*
 * Converts any failure through RetrofitException and toasts its message. An ApiException shows the
 * backend text, and a timeout shows the timeout text.
 */
package com.yf.module_basetool.http.exception;

import android.content.Context;

import com.yf.module_basetool.utils.ToastTool;

/**
 * Default error handling of BaseObserver: shows the converted error message as a toast.
 */
public class NetworkError {

    public static void error(Context context, Throwable e) {
        RetrofitException.ResponseThrowable throwable = RetrofitException.retrofitException(e);
        ToastTool.showToast(throwable.message);
    }
}
