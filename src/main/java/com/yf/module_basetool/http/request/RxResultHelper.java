/*
 * Turns wrapped responses into plain values. A head code of "000" means success, and the wrapper
 * is opened through createData; any other code becomes an ApiException error. Both failure paths,
 * and a failing callback, also post an RxResultBean with status 404 on RxBus2, the event
 * applyProgress listens for to close its loading dialog. createData defers its work until
 * subscription, then runs the optional success callback and emits one value before completing.
 */
package com.yf.module_basetool.http.request;

import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.event.bean.RxResultBean;
import com.yf.module_basetool.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Description:    网络请求结果处理类
 */
public class RxResultHelper {

    /**
     * Emits the body and passes the head message to instanceSucces, which may be null.
     */
    public static <T> ObservableTransformer<BaseHttpResultBean<T>, T> handleResult(InstanceSucces instanceSucces) {

        return new ObservableTransformer<BaseHttpResultBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseHttpResultBean<T>> upstream) {
                return upstream.flatMap(new Function<BaseHttpResultBean<T>, ObservableSource<T>>() {
                    @Override
                    public Observable<T> apply(BaseHttpResultBean<T> bean) {
                        // Comparing from the literal keeps a null code on the failure path instead
                        // of throwing.
                        if ("000".equals(bean.getHEAD().getCODE())) {
                            return createData(bean.getBODY(), bean.getHEAD().getMSG(), instanceSucces);
                        } else {
                            // Code and message are joined, e.g. code 101 with message "busy" gives
                            // "101-busy".
                            String message = bean.getHEAD().getCODE() + "-"
                                    + bean.getHEAD().getMSG();
                            RxBus2.getDefault().post(new RxResultBean(404));
                            return Observable.error(new ApiException(message));
                        }

                    }
                });
            }
        };
    }

    /**
     * 返回结果未进行解析的
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<BaseHttpResultBean<T>, T> handleResult() {
        return new ObservableTransformer<BaseHttpResultBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseHttpResultBean<T>> upstream) {
                return upstream.flatMap(new Function<BaseHttpResultBean<T>, ObservableSource<T>>() {
                    @Override
                    public Observable<T> apply(BaseHttpResultBean<T> bean) {
                        if ("000".equals(bean.getHEAD().getCODE())) {
                            // Emits the whole wrapper cast to T without a check, so this overload
                            // suits callers whose T is the wrapper type. No message or callback is
                            // passed.
                            return createData((T) bean, null, null);
                        } else {
                            RxBus2.getDefault().post(new RxResultBean(404));
                            // Unlike the other overload, code and message stay separate in the
                            // exception.
                            return Observable.error(new ApiException(bean.getHEAD().getCODE(), bean.getHEAD().getMSG()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 生成Observable
     *
     * @param t   泛型实体类
     * @param <T> 泛型类
     * @return Observable
     */
    public static <T> Observable<T> createData(final T t, final String msg, InstanceSucces instanceSucces) {

        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    // The callback runs before the value is emitted. If it throws, nothing is
                    // emitted and the catch below runs instead.
                    if (null != instanceSucces) {
                        instanceSucces.succes(msg);
                    }
                    emitter.onNext(t);
                    emitter.onComplete();
                } catch (Exception e) {
                    // This is the same 404 event a server failure posts, so a dialog waiting on it
                    // closes.
                    RxBus2.getDefault().post(new RxResultBean(404));
                    emitter.onError(e);
                }
            }
        });
    }
}
