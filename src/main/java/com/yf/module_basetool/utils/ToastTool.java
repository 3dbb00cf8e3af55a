/*
 * Shows toasts with the context from AppUtil.getContext, in long, short and error variants that
 * differ only in duration.
 */
package com.yf.module_basetool.utils;

import android.widget.Toast;

/**
 * Toasts on the application context, so they can be shown from anywhere, also after the calling
 * screen has closed.
 */
public class ToastTool {

    private ToastTool() {
    }

    /**
     * A long toast.
     */
    public static void showToast(String message) {
        // Toast.makeText needs a thread with a Looper, so call these methods from the main thread.
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String message) {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An error message, shown as a short toast.
     */
    public static void error(String message) {
        Toast.makeText(AppUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
