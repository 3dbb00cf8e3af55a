/*
 * Logs in customer 2 against a reset backend, opens the binding screen, and clears recorded starts
 * so that each test sees only the starts it causes. The screen's inputEdit and buttons are driven
 * directly, and results are read from toasts, started intents and the terminal records in the
 * store. On the scanned path the real scanner activity is built from the intent the screen
 * started. Its code reaches inputEdit with no receiveResult call in this test.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.my.camera.scancamera.activity.ActivityScanerCode;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: binding a terminal by its TUSN, typed or scanned, as the new customer 2 (the home page
 * opens this screen by an Intent).
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserBindingDeviceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ActUserBindingDevice> controller;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000002");
        controller = Robolectric.buildActivity(ActUserBindingDevice.class, new Intent(app, ActUserBindingDevice.class)).setup();
        Ui.settle();
        // Clearing the starts made while opening the screen keeps getNextStartedActivity limited
        // to what each test causes; the null assertion in the last test relies on that.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // the screen listens on the app-wide bus; a closed one no longer binds
        controller.pause().stop().destroy();
    }

    /**
     * Looks up the terminal record by tusn in the live store list, so its customerId reflects what
     * the bind request changed.
     */
    private static JsonObject terminal(String tusn) {
        return Store.find(TestBackend.store().list("terminals"), "tusn", tusn);
    }

    @Test
    public void scannedTerminalWithoutFeeIsBound() {
        ActUserBindingDevice screen = controller.get();
        assertFalse(screen.findViewById(R.id.btn_user_binding_device_ok).isEnabled());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen.findViewById(R.id.iv_user_binding_device_input_camera).performClick();
        Ui.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_policy_ok).performClick();
        Ui.settle();

        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityScanerCode.class.getName(), scan.getComponent().getClassName());
        ActivityScanerCode scanner = Robolectric.buildActivity(ActivityScanerCode.class, scan).setup().get();
        ((EditText) scanner.findViewById(android.R.id.edit)).setText("0000302101010003");
        scanner.findViewById(android.R.id.button1).performClick();
        Ui.settle();
        assertEquals("0000302101010003", screen.inputEdit.getText().toString());

        screen.findViewById(R.id.btn_user_binding_device_ok).performClick();
        Ui.waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActUserDeviceManager.class.getName(), next.getComponent().getClassName());
        // A successful bind opens device management with showDialog passed as the string "1", and
        // the terminal record now holds customer 2.
        assertEquals("1", next.getStringExtra("showDialog"));
        assertEquals(2, terminal("0000302101010003").get("customerId").getAsInt());
    }

    @Test
    public void terminalWithServiceFeeShowsTheNoticeThenTheSigning() {
        ActUserBindingDevice screen = controller.get();
        screen.inputEdit.setText("0000302101010002");
        screen.findViewById(R.id.btn_user_binding_device_ok).performClick();
        // feeDialog stays null until the bind answer shows the terminal has a fee, so the wait
        // checks for null before isShowing.
        Ui.waitUntil(() -> screen.feeDialog != null && screen.feeDialog.isShowing());
        Dialog notice = screen.feeDialog;
        assertEquals("服务费退还通知", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        // btLeft leads to signing with the TUSN passed as tusnParams. The terminal's customerId
        // stays 0, so the fee path binds nothing by itself.
        notice.findViewById(R.id.btLeft).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SignConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0000302101010002", next.getStringExtra("tusnParams"));
        assertEquals(0, terminal("0000302101010002").get("customerId").getAsInt());
    }

    @Test
    public void emptyOrUnknownTusnBindsNothing() {
        ActUserBindingDevice screen = controller.get();
        // An empty TUSN is refused at once with a toast, so no wait is needed here. An unknown
        // TUSN goes to the backend and is refused only by its answer.
        screen.findViewById(R.id.btn_user_binding_device_ok).performClick();
        assertEquals("请先输入TUSN号", ShadowToast.getTextOfLatestToast());

        screen.inputEdit.setText("0000309999999999");
        screen.findViewById(R.id.btn_user_binding_device_ok).performClick();
        Ui.waitUntil(() -> "终端不存在，请核对TUSN号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(screen.feeDialog);
    }
}
