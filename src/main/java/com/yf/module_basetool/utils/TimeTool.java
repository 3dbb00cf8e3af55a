/*
 * Styles a button for a running countdown and leaves the counting itself to UserTimeTool.start. It
 * passes an end action that restores the label, the background and the ability to tap.
 */
package com.yf.module_basetool.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown of a "get verification code" button, with a background for the waiting state.
 */
public class TimeTool {

    private TimeTool() {
    }

    /**
     * Disables the view and shows the remaining seconds every interval with tickFormat (e.g.
     * "%dS后重发") on the background countingBg; when the time is up, shows finishText on
     * finishBg and enables the view again.
     */
    public static CountDownTimer countDownShowView(final TextView view, long millisInFuture, long countDownInterval,
                                                   final String finishText, final String tickFormat,
                                                   int countingBg, final int finishBg) {
        // The view is disabled before the timer starts, so the button cannot be tapped again while
        // a code is pending.
        view.setEnabled(false);
        view.setBackgroundResource(countingBg);
        // Calling cancel() on the returned timer stops both the ticks and the end action, which
        // leaves the view disabled with its counting background.
        return UserTimeTool.start(view, millisInFuture, countDownInterval, tickFormat, new Runnable() {
            @Override
            public void run() {
                view.setText(finishText);
                view.setBackgroundResource(finishBg);
                view.setEnabled(true);
            }
        });
    }
}
