/*
 * Stand-in for ImmersionBar 3.x (com.gyf.immersionbar). One instance per activity keeps the bar
 * settings between with() calls until reset(); init() applies them through the activity's Window:
 * the content is laid out under the status bar (the "immersive" look), the status and navigation
 * bars get their colours, the status bar icons turn dark on request (on older systems the status
 * colour is darkened by the given alpha instead), and fitsSystemWindows pads the content below the
 * status bar.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity mActivity;
    private int statusBarColor;
    private int navigationBarColor;
    private boolean statusBarDarkFont;
    private float statusBarAlpha;
    private boolean fits;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /** Back to the defaults: transparent status bar, black navigation bar, light icons. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.BLACK;
        statusBarDarkFont = false;
        statusBarAlpha = 0f;
        fits = false;
        keyboardEnable = false;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        navigationBarColor = ContextCompat.getColor(mActivity, navigationBarColorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** Dark icons; where the system has none, the status colour is darkened by {@code statusAlpha}. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        statusBarAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        fits = fitsSystemWindows;
        return this;
    }

    /** Whether the window resizes for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int status = statusBarColor;
        if (statusBarDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                status = blend(statusBarColor, Color.BLACK, statusBarAlpha);
            }
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
        window.setStatusBarColor(status);
        window.setNavigationBarColor(navigationBarColor);
        // When keyboardEnable(true) was set, this stub only puts the window in resize mode for the
        // soft keyboard, and false leaves the mode as it was; ImmersionBar 3.x also follows the
        // keyboard's height itself and pads the content by it.
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fits);
            root.requestApplyInsets();
        }
    }

    private static int blend(int color, int over, float alpha) {
        float keep = 1f - alpha;
        int r = (int) (Color.red(color) * keep + Color.red(over) * alpha);
        int g = (int) (Color.green(color) * keep + Color.green(over) * alpha);
        int b = (int) (Color.blue(color) * keep + Color.blue(over) * alpha);
        return Color.argb(Color.alpha(color), r, g, b);
    }
}
