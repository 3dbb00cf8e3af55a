/*
 * Keeps at most one loading dialog per Context in a weak-keyed map, and builds its view in code on
 * the first show. show and dismiss both act on that single Dialog, so repeated show calls update
 * the text instead of stacking dialogs. A null context maps to a shared NONE instance that ignores
 * show. A finishing or destroyed activity is skipped, so nothing is attached to a dead window.
 */
package com.yf.module_basetool.http.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The "please wait" dialog of a request: one per activity (getInstance(activity)), not cancelable,
 * a spinner with a message. show replaces the message of a dialog already showing.
 */
public class DialogLoading {

    /**
     * Each Context object gets its own entry. WeakHashMap is not thread-safe, so getInstance is
     * synchronized.
     */
    private static final Map<Context, DialogLoading> INSTANCES = new WeakHashMap<>();

    /**
     * Stands for a null context: shows nothing.
     */
    private static final DialogLoading NONE = new DialogLoading();

    /**
     * Created on the first show that passes the checks, then reused, so it stays bound to the
     * context of that first show.
     */
    public Dialog mDialog;

    /**
     * Set inside create. show writes to it only after making sure create has run, so it is never
     * null there.
     */
    private TextView messageView;

    private DialogLoading() {
    }

    public static synchronized DialogLoading getInstance(Context context) {
        if (context == null) {
            return NONE;
        }
        DialogLoading loading = INSTANCES.get(context);
        if (loading == null) {
            loading = new DialogLoading();
            INSTANCES.put(context, loading);
        }
        return loading;
    }

    private static boolean isGone(Context context) {
        return context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }

    public void show(Context context, String message) {
        if (this == NONE || isGone(context)) {
            return;
        }
        if (mDialog == null) {
            mDialog = create(context);
        }
        messageView.setText(message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss(Context context) {
        // When nothing is showing this does nothing, so calling dismiss twice, or before any show,
        // has no effect.
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
            }
        }
    }

    private Dialog create(Context context) {
        // dp converts using the screen density, e.g. 20 dp is 40 px at density 2.0. The spinner is
        // 40 dp square, and the text sits 10 dp below it.
        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.parseColor("#CC000000"));

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 10);
        content.addView(messageView, textParams);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Back presses and outside taps cannot close the dialog; only dismiss does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the dark padded box visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
