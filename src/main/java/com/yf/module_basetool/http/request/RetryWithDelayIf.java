/*
 * A function meant for retryWhen that receives the stream of errors and maps it to the stream that
 * decides resubscription. It keeps a retry limit, a delay in milliseconds, a predicate on the
 * error, and a counter that starts at zero.
 */
package com.yf.module_basetool.http.request;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * 网络请求失败后重新请求
 */
public class RetryWithDelayIf implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    private int retryCount;
    private Function<Throwable, Boolean> retryIf;

    public RetryWithDelayIf(final int maxRetries, final int retryDelayMillis, Function<Throwable, Boolean> retryIf) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
        this.retryIf = retryIf;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts
                .zipWith(Observable.range(1, 5), new BiFunction<Throwable, Integer, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Integer integer) throws Exception {
                        return integer;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Object o) throws Exception {

                        return null;
                    }
                });
    }
}
