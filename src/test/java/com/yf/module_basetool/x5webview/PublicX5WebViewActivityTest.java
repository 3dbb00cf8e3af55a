/*
 * A Robolectric test that the privacy policy and the service agreement open in
 * PublicX5WebViewActivity from the login page, the forgotten-password page and the settings page.
 * open builds each screen with a LOGON_TYPE of 1 and settles it; tap clicks a link and returns the
 * start recorded on that screen. The policy intent is also used to build the web page itself,
 * which shows the title and loads the address it was given.
 */
package com.yf.module_basetool.x5webview;

import android.app.Activity;
import android.content.Intent;

import com.yf.module_basetool.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.ui.activity.ActCommonForgetPassword;
import com.yf.user_app_common.ui.activity.ActCommonLogon;
import com.yf.user_app_common.ui.activity.ActCommonMineSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the privacy policy and the service agreement open in the web page screen from the login
 * page, the forgotten password page and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicX5WebViewActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Reads the start from that activity's own shadow, so a start left over from an earlier
        // screen is not returned.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("LOGON_TYPE", 1);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Ui.settle();
        return activity;
    }

    @Test
    public void policyAndAgreementOpenInTheWebPage() {
        Intent policy = tap(open(ActCommonLogon.class), R.id.tv_common_policy);
        assertEquals(PublicX5WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // Building the web page from the intent the link produced checks the page accepts what the
        // login page sends.
        PublicX5WebViewActivity page = Robolectric.buildActivity(PublicX5WebViewActivity.class, policy).setup().get();
        assertTrue(Ui.visibleTexts(page).contains("隐私政策"));
        // The address the web view loaded must be exactly the url extra.
        assertEquals(policy.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(policy.getStringExtra("url").endsWith("/private-policy.html"));

        Intent agreement = tap(open(ActCommonForgetPassword.class), R.id.tv_common_protocol);
        assertEquals(PublicX5WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("服务协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("/html/agreement.html"));

        // The settings page is opened only after a login.
        TestBackend.loginAs("13800000001");
        ActCommonMineSetting settings = open(ActCommonMineSetting.class);
        assertEquals("隐私政策", tap(settings, R.id.tvPrivatePolicy).getStringExtra("title"));
        assertEquals("服务协议", tap(settings, R.id.tvServiceRule).getStringExtra("title"));
    }
}
