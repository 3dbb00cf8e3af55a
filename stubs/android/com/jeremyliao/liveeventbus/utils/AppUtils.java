/*
 * Stand-in for LiveEventBus's AppUtils (com.jeremyliao.liveeventbus.utils): answers the running
 * application, read from the framework's ActivityThread (which Robolectric also sets up).
 */
package com.jeremyliao.liveeventbus.utils;

import android.app.Application;
import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return ((Application) app).getApplicationContext();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
