/*
 * Exercises the fee-agreement signing screen against the test backend. open logs in and stores
 * that customer's customerNo under SP_CUSTOMERNO, then builds the screen with the terminal serial
 * and settles. sign draws one stroke on the pad. signing looks up the customer's record in the
 * backend's willSigns list, so a present or absent record shows whether the signature reached the
 * server. setUp resets the backend and grants camera, audio and storage up front, so no permission
 * prompt interrupts a test. The tests cover the terms text, an upload that stops when face
 * verification fails, a signature that cannot be saved, and a pad cleared before confirming.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.CertificationSteps;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: signing the fee agreement of a terminal as customer 2 binding terminal ...0002
 * (deposit 199); the face verification that follows refuses its licence (the SDK stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SignConfirmActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        CertificationSteps.grantCameraAndStorage();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Logs in (with the merchant number the home page's profile load stores) and opens the screen. */
    private SignConfirmActivity open(String mobile, String tusn, boolean fromSign) {
        TestBackend.loginAs(mobile);
        // The customer number is read from the backend's own record for that mobile, so it always
        // matches the logged-in customer.
        SPTool.put(app, "SP_CUSTOMERNO", TestBackend.store().customerByMobile(mobile).get("customerNo").getAsString());
        Intent intent = new Intent(app, SignConfirmActivity.class).putExtra("tusnParams", tusn);
        // The extra is only added when true; every test here passes false, so the screen sees it
        // absent.
        if (fromSign) intent.putExtra("fromSign", true);
        SignConfirmActivity screen = Robolectric.buildActivity(SignConfirmActivity.class, intent).setup().get();
        Ui.settle();
        return screen;
    }

    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP with rising times form one complete stroke, which is enough for the
        // pad to count as signed.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 60, 0));
    }

    private static JsonObject signing(int customerId) {
        // Returns the record whose customerId matches as a string, or null when none exists, as
        // the assertNull checks rely on.
        return Store.find(TestBackend.store().list("willSigns"), "customerId", String.valueOf(customerId));
    }

    @Test
    public void afterTheSignatureUploadTheFaceSdkRefusesItsLicence() {
        // Gives customer 2 a real name, so the terms text can be checked to start with it.
        TestBackend.store().customerById(2).addProperty("realName", "李四");
        SignConfirmActivity screen = open("13800000002", "0000302101010002", false);
        String terms = ((TextView) screen.findViewById(R.id.tvContent)).getText().toString();
        // The terms must be filled in from the backend: they should open with the customer's name
        // and state the deposit for this terminal.
        assertTrue(terms, terms.startsWith("本人李四已充分知悉") && terms.contains("机具激活时支付199元"));

        sign(screen.findViewById(R.id.signaturePad));
        screen.findViewById(R.id.tvConfirm).performClick();
        Ui.settle();
        // The upload only starts after OK on the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_policy_ok).performClick();
        // waitUntil polls until the asynchronous chain reaches the face SDK login. String.valueOf
        // turns a missing toast into "null" instead of throwing.
        Ui.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录刷脸sdk失败！"));
        JsonObject signing = signing(2);
        // The signed page and the face order are recorded before the SDK step fails, but no video
        // is attached.
        assertTrue(signing.has("signPhoto") && signing.has("faceOrderNo"));
        assertFalse(signing.has("video"));
        // no face check or result page opens, and the will video is dropped
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // The camera folder must hold no files afterwards, since the recorded video is not kept.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles().length);
    }

    @Test
    public void aSignatureThatCannotBeWrittenIsNotSent() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named PicXpos blocks creating the album folder, so saving the signature
        // image fails before any upload.
        assertTrue(new File(pictures, "PicXpos").createNewFile()); // a file where the album folder goes
        SignConfirmActivity screen = open("13800000002", "0000302101010002", false);
        sign(screen.findViewById(R.id.signaturePad));
        screen.findViewById(R.id.tvConfirm).performClick();
        Ui.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_policy_ok).performClick();
        Ui.settle();
        assertEquals("签名保存失败，请重试", ShadowToast.getTextOfLatestToast());
        // No willSigns record means nothing was sent to the backend.
        assertNull(signing(2));
    }

    @Test
    public void anEmptyPadIsNotSent() {
        SignConfirmActivity screen = open("13800000002", "0000302101010002", false);
        sign(screen.findViewById(R.id.signaturePad));
        // tvSignAgain clears the pad, so the earlier stroke no longer counts as a signature.
        screen.findViewById(R.id.tvSignAgain).performClick();
        screen.findViewById(R.id.tvConfirm).performClick();
        Ui.settle();
        assertEquals("请先进行签名！", ShadowToast.getTextOfLatestToast());
        // getLatestDialog can be null, so null is checked first. The assertion only fails if a
        // dialog with the confirm button is currently showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_policy_ok) != null);
        assertNull(signing(2));
    }
}
