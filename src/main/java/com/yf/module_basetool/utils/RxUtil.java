/*
 * Provides two ObservableTransformers that are applied with compose. handleResult turns each
 * backend answer into either its BODY or an error, and loadingHelper makes a view show loading
 * while a request is subscribed. They are independent and can be stacked on one chain. Errors from
 * handleResult reach the subscriber like network errors, and loadingHelper's doFinally restores
 * the view in either case.
 */
package com.yf.module_basetool.utils;

import com.yf.module_basetool.base.BaseViewRefactor;
import com.yf.module_basetool.http.exception.ApiException;
import com.yf.module_basetool.http.request.BaseHttpResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Rx transformers of the repository and presenters: unwrap a backend answer to its BODY, and
 * drive a view's loading state while a request runs.
 */
public class RxUtil {

    private RxUtil() {
    }

    /**
     * Emits the BODY of an answer whose HEAD.CODE is "000"; any other code becomes an
     * ApiException(CODE, MSG). A success answer needs a BODY (RxJava emits no null).
     */
    public static <T> ObservableTransformer<BaseHttpResultBean<T>, T> handleResult() {
        return new ObservableTransformer<BaseHttpResultBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseHttpResultBean<T>> upstream) {
                // flatMap lets one answer become either a single value or an error signal within
                // the same stream.
                return upstream.flatMap(new Function<BaseHttpResultBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseHttpResultBean<T> bean) {
                        BaseHttpResultBean.HEADBean head = bean.getHEAD();
                        // The constant comes first, so a null CODE counts as a failure instead of
                        // throwing. Example: CODE "000" with a BODY emits the BODY; CODE "101"
                        // with MSG "x" ends the stream with ApiException("101", "x").
                        if (head != null && "000".equals(head.getCODE())) {
                            if (bean.getBODY() == null) {
                                return Observable.error(new ApiException(head.getCODE(), "BODY is empty"));
                            }
                            return Observable.just(bean.getBODY());
                        }
                        // A missing HEAD gets its own message, because there is no CODE or MSG to
                        // pass on.
                        return Observable.error(head == null ? new ApiException("no HEAD in the answer")
                                : new ApiException(head.getCODE(), head.getMSG()));
                    }
                });
            }
        };
    }

    /**
     * Shows the view's loading state when the request is subscribed (on the main thread) and its
     * normal state when the request ends, fails or is disposed.
     */
    public static <T> ObservableTransformer<T, T> loadingHelper(final BaseViewRefactor view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                view.showNormal();
                            }
                        });
            }
        };
    }
}
