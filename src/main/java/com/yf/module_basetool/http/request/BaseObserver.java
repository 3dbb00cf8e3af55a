package com.yf.module_basetool.http.request;

import android.app.Activity;

import com.yf.module_basetool.http.exception.NetworkError;
import com.yf.module_basetool.http.progress.DialogLoading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import com.yf.module_basetool.log.DebugLog;

/**
 * 用于请求服务器基类
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final WeakReference<Activity> mContent;
    private Disposable disposable;

    public BaseObserver() {
        mContent = new WeakReference<Activity>(null);
    }

    public BaseObserver(Activity activity) {
        mContent = new WeakReference<Activity>(activity);
    }

    /**
     * Cleanup runs once: it clears the disposable, so a second terminal call does nothing. (RxJava
     * marks the upstream disposed before it delivers onComplete/onError, so that is not checked.)
     * The activity passed to the dialog may be null if it was collected or never given.
     */
    private void disposeIt() {
        /**
         * 收尾工作
         */
        if (disposable != null) {
            DialogLoading.getInstance(mContent.get()).dismiss(mContent.get());
            disposable.dispose();
            disposable = null;
            // Clearing the reference means later calls see no activity.
            mContent.clear();
        }
    }

    @Override
    public void onComplete() {
        disposeIt();
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.e(e.toString());
        /**
         * 统一处理接口异常
         */
        if (mContent.get() != null) {
            NetworkError.error(mContent.get(), e);
        }
        disposeIt();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without storing this, disposeIt skips cleanup and the loading dialog is never dismissed.
        disposable = d;
    }

    @Override
    public void onNext(T t) {
    }
}
