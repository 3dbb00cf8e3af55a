/*
 * Passes connectivity broadcasts on to listeners. registerNetworkStateReceiver registers a single
 * NetStateReceiver, and observers are added to and removed from a static list. On each
 * CONNECTIVITY_ACTION, the receiver asks NetWorkTool for the current type, then calls
 * onNetDisConnect for NONE and onNetConnected otherwise. The list is independent of any screen, so
 * an observer keeps being called until it is passed to removeRegisterObserver.
 */
package com.yf.module_basetool.utils.networkutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for connectivity changes. Observers are registered with
 * {@link NetStateReceiver#registerObserver}; the receiver, registered once for the app, tells each
 * of them whether the device is now connected (and how) or not.
 */
public abstract class NetChangeObserver {

    public abstract void onNetConnected(NetWorkTool.NetworkType type);

    public abstract void onNetDisConnect();

    /**
     * Receives CONNECTIVITY_ACTION and passes the current state to every registered observer.
     */
    public static class NetStateReceiver extends BroadcastReceiver {

        /**
         * Static, so the list is shared app-wide and does not belong to any receiver instance;
         * registerObserver refuses null and duplicates.
         */
        private static final List<NetChangeObserver> OBSERVERS = new ArrayList<>();

        private static NetStateReceiver sReceiver;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            NetWorkTool.NetworkType type = NetWorkTool.getNetworkType(context);
            // The loop runs over a copy, so an observer may remove itself or others inside its
            // callback without a ConcurrentModificationException.
            for (NetChangeObserver observer : new ArrayList<>(OBSERVERS)) {
                if (type == NetWorkTool.NetworkType.NONE) {
                    observer.onNetDisConnect();
                } else {
                    observer.onNetConnected(type);
                }
            }
        }

        /**
         * Registers the app's one receiver for connectivity changes on the application context;
         * later calls do nothing.
         */
        public static void registerNetworkStateReceiver(Context context) {
            if (sReceiver != null) {
                return;
            }
            sReceiver = new NetStateReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registering on the application context means the receiver is not tied to any one
            // activity's lifetime.
            context.getApplicationContext().registerReceiver(sReceiver, filter);
        }

        public static void registerObserver(NetChangeObserver observer) {
            if (observer != null && !OBSERVERS.contains(observer)) {
                OBSERVERS.add(observer);
            }
        }

        public static void removeRegisterObserver(NetChangeObserver observer) {
            OBSERVERS.remove(observer);
        }
    }
}
