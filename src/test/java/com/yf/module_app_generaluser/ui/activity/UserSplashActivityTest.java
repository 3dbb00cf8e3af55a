/*
 * launch builds the splash with the default intent and settles it, so when it returns the policy
 * dialog is already showing or the forwarding has already happened. Within one test the agreement
 * carries over to later launches, which is why the second launch in the first test skips both the
 * dialog and the guide. Each test starts from a reset backend and expects the dialog.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.ui.activity.ActCommonLogon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the start. A first launch asks for the privacy policy; agreeing shows the three-page
 * guide whose start button leads to the login route; declining finishes; a later launch does not
 * ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSplashActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private UserSplashActivity launch() {
        ActivityController<UserSplashActivity> controller = Robolectric.buildActivity(UserSplashActivity.class).setup();
        Ui.settle();
        return controller.get();
    }

    @Test
    public void firstLaunchAgreeThenGuideThenLogin() {
        UserSplashActivity splash = launch();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.btn_common_dialog_policy_ok).performClick();
        Ui.settle();

        ViewPager guide = splash.findViewById(R.id.vpg_main_guide);
        // The guide has three pages, so the last one is item 2. The start button is checked as
        // visible only after moving there.
        assertEquals(3, guide.getAdapter().getCount());
        View start = splash.findViewById(R.id.btn_main_guide_start);
        guide.setCurrentItem(2);
        Ui.settle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Ui.settle();

        // This is read from the application's shadow, so the start is found whichever context made
        // it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActCommonLogon.class.getName(), next.getComponent().getClassName());
        // The login page must be opened with LOGON_TYPE 1. Here 0 is only getIntExtra's default,
        // so a missing extra fails the assertion.
        assertEquals(1, next.getIntExtra("LOGON_TYPE", 0));
        assertTrue(splash.isFinishing());

        // a later launch neither asks again nor shows the guide: it goes to the login page
        UserSplashActivity again = launch();
        // The second launch finishes at once and its next start is the login page, which shows the
        // stored agreement was kept.
        assertTrue(again.isFinishing());
        assertEquals(ActCommonLogon.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningThePolicyFinishes() {
        UserSplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRefuse).performClick();
        Ui.settle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
