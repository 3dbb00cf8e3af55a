/*
 * Opens the service fee screen with no backend reset, no login and no settle, so it checks only
 * what the screen shows right after setup. Pressing the refund button hides the button itself and
 * shows the tip that the request was submitted.
 */
package com.yf.module_app_generaluser.ui.activity.mine;

import android.view.View;

import com.yf.module_app_generaluser.R;
import com.yf.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 54: my service fee; the refund button reveals the tip.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceFeeActivityTest {

    @Test
    public void theButtonRevealsTheTip() {
        MyServiceFeeActivity fee = Robolectric.buildActivity(MyServiceFeeActivity.class).setup().get();
        assertTrue(Ui.visibleTexts(fee).contains("我的服务费"));
        // Both effects are checked straight after the click, without settling, so the click
        // changes the screen itself rather than waiting for a response.
        fee.findViewById(R.id.btnReturnCoin).performClick();
        assertEquals(View.GONE, fee.findViewById(R.id.btnReturnCoin).getVisibility());
        assertTrue(Ui.visibleTexts(fee).contains("退还申请已提交，审核通过后将原路退回"));
    }
}
