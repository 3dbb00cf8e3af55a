/*
 * Holds one process-wide PublishProcessor that hands each posted object to the subscribers of
 * matching types. getDefault creates the bus lazily, exactly once.
 */
package com.yf.module_basetool.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's event bus: an event posted here reaches every current subscriber of its class (a
 * selected branch bank, a card's data, a request status ...). Events are not kept for later
 * subscribers.
 */
public class RxBus2 {

    /**
     * Marked volatile so the double-checked read in getDefault sees a fully built instance.
     */
    private static volatile RxBus2 sDefault;

    /**
     * toSerialized lets post be called from several threads at once without breaking the
     * processor's one-at-a-time delivery.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    private RxBus2() {
    }

    public static RxBus2 getDefault() {
        if (sDefault == null) {
            synchronized (RxBus2.class) {
                if (sDefault == null) {
                    sDefault = new RxBus2();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The posted events of this class (and its subclasses).
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
