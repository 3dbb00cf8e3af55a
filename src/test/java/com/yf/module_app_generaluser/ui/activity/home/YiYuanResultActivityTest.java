/*
 * Tests the face verification result screen with the terminal binding screen open beneath it.
 * setUp seeds the willSigns record that signing leaves for customer 2, opens ActUserBindingDevice
 * with the serial typed in, and clears the started-activity queue. After that, only activities
 * started by the result screen are seen. result opens the screen with isSuccessYiYuan set, and
 * owner reads which customer the terminal now belongs to. On success, continuing finishes the
 * screen and binding goes on to the device manager with the terminal owned by customer 2. On
 * failure, nothing starts and the terminal stays unowned.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: the face verification's result, over the binding screen where customer 2 typed
 * terminal ...0002 and went through the signing.
 */
@RunWith(RobolectricTestRunner.class)
public class YiYuanResultActivityTest {

    private static final String TUSN = "0000302101010002";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so tearDown can take the binding screen through its end of life after each
     * test.
     */
    private ActivityController<ActUserBindingDevice> binding;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000002");
        // what the signing left: the signed page, the face order and the will video
        JsonObject signing = new JsonObject();
        signing.addProperty("customerId", 2);
        signing.addProperty("signPhoto", "files/sign.jpg");
        signing.addProperty("faceOrderNo", "WF1");
        signing.addProperty("video", "files/will.mp4");
        TestBackend.store().list("willSigns").add(signing);
        binding = Robolectric.buildActivity(ActUserBindingDevice.class, new Intent(app, ActUserBindingDevice.class)).setup();
        // Types the serial straight into the screen's inputEdit field, so the binding that follows
        // uses this terminal.
        binding.get().inputEdit.setText(TUSN);
        Ui.settle();
        // Drops activities started during setup, so later getNextStartedActivity calls only see
        // what the result screen causes.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys in lifecycle order, so the binding screen does not outlive
        // the test.
        binding.pause().stop().destroy();
    }

    private YiYuanResultActivity result(boolean success) {
        Intent intent = new Intent(app, YiYuanResultActivity.class).putExtra("isSuccessYiYuan", success);
        return Robolectric.buildActivity(YiYuanResultActivity.class, intent).setup().get();
    }

    private static int owner() {
        // Finds the terminal by its serial and returns its customerId; 0 here means no customer
        // has bound it.
        return Store.find(TestBackend.store().list("terminals"), "tusn", TUSN).get("customerId").getAsInt();
    }

    @Test
    public void passedContinuesTheBinding() {
        YiYuanResultActivity screen = result(true);
        assertTrue(Ui.visibleTexts(screen).contains("已通过意愿核身，继续绑定终端"));
        Ui.findByText(screen.getWindow().getDecorView(), "继续绑定").performClick();
        assertTrue(screen.isFinishing());

        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Polling is needed
        // because the binding request finishes asynchronously after the result screen closes.
        Ui.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ActUserDeviceManager.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, owner());
    }

    @Test
    public void failedGoesBackToTryAgain() {
        YiYuanResultActivity screen = result(false);
        assertTrue(Ui.visibleTexts(screen).contains("意愿核身失败，请重试"));
        assertEquals("返回重试", ((android.widget.TextView) screen.findViewById(R.id.mBt_next_step)).getText().toString());
        screen.findViewById(R.id.mBt_next_step).performClick();
        assertTrue(screen.isFinishing());
        Ui.settle();
        // On failure nothing new is started; the binding screen beneath is simply shown again.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, owner());
    }
}
