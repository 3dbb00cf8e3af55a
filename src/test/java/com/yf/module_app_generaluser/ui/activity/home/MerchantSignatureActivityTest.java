/*
 * Drives the merchant agreement screen under Robolectric against the in-process test backend, from
 * opening it with merchant extras to returning the uploaded signature as the activity result.
 * setUp resets the backend and logs in before each test, so the upload runs with a fresh store and
 * a session. The test checks that the WebView's agreement URL carries the extras intact. It then
 * signs on the dialog pad through stroke, grants storage by hand, waits for the upload toast and
 * taps "完成". The stroke helper is what makes the pad non-empty, which the agree button needs
 * before it will save anything.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.yf.module_app_generaluser.R;
import com.yf.testing.CertificationSteps;
import com.yf.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 40: the merchant agreement page: sign on the pad, the signature is uploaded, the agreement
 * reloads with it, "完成" returns it. An empty pad is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSignatureActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
    }

    /**
     * Reads points as x,y pairs: the first pair is ACTION_DOWN, the last is ACTION_UP and the rest
     * are ACTION_MOVE. With 8 values, i=0 is DOWN, i=2 and i=4 are MOVE and i=6 is UP. The count
     * must be even, and at least four values are needed for the stroke to end with an UP.
     */
    private static void stroke(View pad, float... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time t+i rises with i, so the pad receives the stroke in order.
            MotionEvent event = MotionEvent.obtain(t, t + i, action, points[i], points[i + 1], 0);
            pad.dispatchTouchEvent(event);
            // dispatchTouchEvent has returned by this point, so the event can go back to the pool.
            event.recycle();
        }
    }

    @Test
    public void signsTheAgreementAndReturnsTheSignature() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantSignatureActivity.class)
                .putExtra("mercFullName", "张三&李四便利店").putExtra("mercAddress", "东华门街道1号#2").putExtra("mercSignature", "");
        MerchantSignatureActivity page = Robolectric.buildActivity(MerchantSignatureActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.merchant_webview);
        String first = shadowOf(web).getLastLoadedUrl();
        // ensureStarted returns the backend's base URL, so the agreement must be loaded from that
        // server.
        assertTrue(first, first.startsWith(TestBackend.ensureStarted() + "html/e_agreement.html?mercFullName="));
        // the page reads each value whole, whatever its characters
        assertEquals("张三&李四便利店", Uri.parse(first).getQueryParameter("mercFullName"));
        assertEquals("东华门街道1号#2", Uri.parse(first).getQueryParameter("mercAddress"));

        page.findViewById(R.id.merchant_signature_btn).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        pad.findViewById(R.id.signature_agree_tv).performClick();
        // Tapping agree on an untouched pad only toasts and leaves the dialog open, which is why
        // the same pad is stroked next.
        assertEquals("请先进行签名！", ShadowToast.getTextOfLatestToast());
        stroke(pad.findViewById(R.id.signature_pad), 10, 10, 40, 30, 80, 20, 120, 40);
        pad.findViewById(R.id.signature_agree_tv).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The upload is asynchronous, so this blocks until its success toast appears.
        CertificationSteps.waitForToast("照片上传成功！");

        assertTrue(!pad.isShowing());
        Button done = page.findViewById(R.id.merchant_signature_btn);
        assertEquals("完成", done.getText().toString());
        String signed = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("signature");
        assertTrue(signed, signed.startsWith(TestBackend.ensureStarted() + "files/"));
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Only the part after the base URL is compared, so the returned extra must name the same
        // uploaded file as the signature parameter in the reloaded page.
        assertTrue(signed.endsWith(shadowOf(page).getResultIntent().getStringExtra("mercSignature")
                .substring(TestBackend.ensureStarted().length())));
        assertTrue(page.isFinishing());
    }
}
