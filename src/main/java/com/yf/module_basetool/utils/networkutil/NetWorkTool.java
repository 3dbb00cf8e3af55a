/*
 * Classifies the active connection using ConnectivityManager's NetworkInfo. isNetworkAvailable is
 * that classification compared with NONE.
 */
package com.yf.module_basetool.utils.networkutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current connection, as reported by ConnectivityManager.
 */
public class NetWorkTool {

    /**
     * Kind of connection: Wi-Fi, mobile data, or none.
     */
    public enum NetworkType {
        WIFI, MOBILE, NONE
    }

    private NetWorkTool() {
    }

    /**
     * The type of the active connection; NONE when there is none or it is not connected.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the system service is missing, this counts as no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }
}
