/*
 * Runs a verification-code button's countdown with CountDownTimer. countDownShowView disables the
 * view and supplies the end action. start, which TimeTool also uses, writes the ticking text and
 * runs that action when the timer finishes.
 */
package com.yf.module_basetool.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown of a "get verification code" button of the user screens (background unchanged).
 */
public class UserTimeTool {

    private UserTimeTool() {
    }

    /**
     * Disables the view and shows the remaining seconds every interval with tickFormat (e.g.
     * "%dS"); when the time is up, shows finishText and enables the view again.
     */
    public static CountDownTimer countDownShowView(final TextView view, long millisInFuture, long countDownInterval,
                                                   final String finishText, final String tickFormat) {
        view.setEnabled(false);
        return start(view, millisInFuture, countDownInterval, tickFormat, new Runnable() {
            @Override
            public void run() {
                view.setText(finishText);
                view.setEnabled(true);
            }
        });
    }

    /**
     * Shows the first count at once, then starts the timer; onFinish runs when the time is up.
     */
    static CountDownTimer start(final TextView view, long millisInFuture, long countDownInterval,
                                final String tickFormat, final Runnable onFinish) {
        // Seconds are rounded to the nearest whole number, so 60000 ms shows 60 and a tick at
        // 59012 ms shows 59. tickFormat must take exactly one integer, such as %d.
        view.setText(String.format(tickFormat, Math.round(millisInFuture / 1000.0)));
        CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(String.format(tickFormat, Math.round(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                onFinish.run();
            }
        };
        // The returned timer is already running; calling cancel() on it stops both onTick and
        // onFinish.
        timer.start();
        return timer;
    }
}
