/*
 * Static helpers that share one application context, which init must store before getContext,
 * getProcessName or anything that calls them is used. The back-key exit rule keeps the time of the
 * last armed press in a static field. On a second press within the interval it closes every
 * activity through AppActivityManager. The name and version readers take their own Context and
 * return "" rather than throw.
 */
package com.yf.module_basetool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * App-wide helpers: the application context (set once by BaseApplication), the app's name and
 * version, the process name, hiding the keyboard and the "press back twice to exit" rule.
 */
public class AppUtil {

    /**
     * Two back presses within this many milliseconds exit the app.
     */
    private static final long EXIT_INTERVAL = 2000;

    /**
     * Holds the application context only, never an activity, since init converts whatever it is
     * given.
     */
    private static Context sContext;

    /**
     * Time of the press that armed the exit; 0 means not armed.
     */
    private static long lastBackTime;

    private AppUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        // Fails fast, so a missing init shows up as this message rather than a null context
        // further on.
        if (sContext == null) {
            throw new IllegalStateException("AppUtil.init(Context) was not called");
        }
        return sContext;
    }

    /**
     * The label of the application, "" if it cannot be read.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // NameNotFoundException is caught, but looking up the app's own package normally finds
            // it.
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The versionName of the manifest, "" if there is none.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The name of the running process with this pid, or null if it is not found.
     */
    public static String getProcessName(int pid) {
        // Goes through getContext, so it throws if init has not run.
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // This list can be null, which is why it is checked before the loop.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * Hides the soft keyboard that the given view (an input field) opened.
     */
    public static void cancelSystemKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handles the back key of a main screen: the first press toasts "再按一次退出程序", a second one
     * within 2 s finishes all activities. Returns true when the key was consumed, false for any
     * other key.
     */
    public static boolean onKeyDownExit(int keyCode, KeyEvent event, Activity activity) {
        // Only the key-down of the back key counts, so the key-up of the same press is not taken
        // as a second press.
        if (keyCode != KeyEvent.KEYCODE_BACK || event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        long now = System.currentTimeMillis();
        // With the first press at 10000 ms, lastBackTime is 0 and the gap of 10000 exceeds 2000,
        // so it arms. A press at 11500 (gap 1500) exits. A press at 12001 instead (gap 2001)
        // re-arms. A gap of exactly 2000 exits.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastTool.showToastShort("再按一次退出程序");
        } else {
            // Disarms, so the next back press in this process starts a new pair.
            lastBackTime = 0;
            AppActivityManager.getInstance().finishAllActivity();
            if (activity != null && !activity.isFinishing()) {
                // Also finishes the calling activity, in case it was never added to the manager's
                // list.
                activity.finish();
            }
        }
        // True even on the first press, so the screen does not also run its default back handling.
        return true;
    }
}
