/*
 * Builds the page with no extras and no login, checks its success text, then follows its two
 * actions. The red-packet button must start the web view activity with a url extra, and the 完成
 * button, found by its text, must finish the page.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.app.Application;
import android.content.Intent;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 59: the payment success page (started by the host): the red-packet page, then done.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeSuccessActivityTest {

    @Test
    public void redPacketPageThenDone() {
        Application app = RuntimeEnvironment.getApplication();
        TradeSuccessActivity trade = Robolectric.buildActivity(TradeSuccessActivity.class).setup().get();
        assertTrue(Ui.visibleTexts(trade).contains("交易成功"));
        trade.findViewById(R.id.btn_red_package).performClick();
        Intent web = shadowOf(trade).getNextStartedActivity();
        assertEquals(PublicX5WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The startsWith check accepts both http and https urls.
        assertTrue(web.getStringExtra("url").startsWith("http"));
        Ui.findByText(trade.getWindow().getDecorView(), "完成").performClick();
        assertTrue(trade.isFinishing());
    }
}
