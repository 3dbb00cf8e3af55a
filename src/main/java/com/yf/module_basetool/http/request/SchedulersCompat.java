/*
 * Supplies transformers that move a request's work onto the io scheduler and its results onto the
 * Android main thread, plus one that pairs a request with a loading dialog. applyProgress shows
 * the dialog as soon as it is called. It then closes the dialog when the subscription is disposed,
 * through a custom scheduler, or when a status-404 RxResultBean arrives on RxBus2 after
 * termination. closeProgress lets a caller close the same dialog directly.
 */
package com.yf.module_basetool.http.request;

import android.app.Activity;

import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.event.bean.RxResultBean;
import com.yf.module_basetool.http.progress.DialogLoading;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class SchedulersCompat {

    public static <T> ObservableTransformer<T, T> IoToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * One shared raw instance that also disposes the upstream on io. IoToMainUn hands it out for
     * any T through an unchecked conversion.
     */
    public final static ObservableTransformer IO_TRANSFORMER = new ObservableTransformer() {

        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static final <T> ObservableTransformer<T, T> IoToMainUn() {
        return IO_TRANSFORMER;
    }

    public static <T> ObservableTransformer<T, T> applyProgress(Activity context, String message) {
        WeakReference<Activity> contextWeakReference = new WeakReference<>(context);
        CompositeDisposable busListener = new CompositeDisposable();
        // Shown at call time, before any subscription, so nothing here closes it if the returned
        // transformer is never subscribed.
        DialogLoading.getInstance(contextWeakReference.get()).show(contextWeakReference.get(), message);
        return upstream -> upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).unsubscribeOn(new Scheduler() {
            // unsubscribeOn hands the dispose task to this worker when the subscription is
            // disposed. The worker ignores the delay and, after closing the dialog, runs the task
            // inline on the disposing thread.
            @Override
            public Worker createWorker() {
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        // Each level is checked so the dialog is closed only while the activity is
                        // still reachable and the dialog exists and is showing.
                        if (contextWeakReference.get() != null) {
                            if (DialogLoading.getInstance(contextWeakReference.get()).mDialog != null) {
                                if (DialogLoading.getInstance(contextWeakReference.get()).mDialog.isShowing()) {
                                    DialogLoading.getInstance(contextWeakReference.get()).dismiss(contextWeakReference.get());
                                }
                            }
                        }
                        // The dispose task must still run here, or the upstream request would stay
                        // subscribed.
                        run.run();
                        return null;
                    }

                    @Override
                    public void dispose() {

                    }

                    @Override
                    public boolean isDisposed() {
                        return false;
                    }
                };
            }
        }).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                // Registered on termination and held in busListener, which doFinally disposes. A
                // 404 event closes the dialog while the activity is reachable.
                busListener.add(RxBus2.getDefault().toFlowable(RxResultBean.class).subscribe(new Consumer<RxResultBean>() {
                    @Override
                    public void accept(RxResultBean rxResultBean) throws Exception {
                        if (rxResultBean.status == 404) {
                            if (contextWeakReference.get() != null) {
                                DialogLoading.getInstance(contextWeakReference.get()).dismiss(contextWeakReference.get());
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).doFinally(busListener::dispose);
    }


    public static void closeProgress(Activity context) {
        // A null activity does nothing.
        if (context != null) {
            DialogLoading.getInstance(context).dismiss(context);
        }
    }


}
