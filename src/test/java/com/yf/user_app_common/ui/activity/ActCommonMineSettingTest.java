/*
 * Tests the settings screen by reaching it as a user would: log in through TestBackend, build the
 * main page, switch to the mine tab and tap its settings row. fromMineTab does that walk and is
 * shared with the message-centre tests. Confirm dialogs are driven through ShadowDialog. Outcomes
 * are read from the next started activity, toasts, SPTool values and the backend Store that reset
 * returns. Sign-out and deletion must clear the customer id but keep the phone and LOGON_TYPE, so
 * the next login page can offer them.
 */
package com.yf.user_app_common.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.yf.backend.Store;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 55: settings, opened from the mine tab: version, sign out and account deletion (each after
 * its confirm dialog, clearing the stored login and returning to the login page), the agreement
 * rows, customer service; a refused deletion and a cancelled sign-out keep the login.
 */
@RunWith(RobolectricTestRunner.class)
public class ActCommonMineSettingTest {

    /**
     * Backend data, replaced by each reset; the tests check it to see whether a deletion removed
     * the customer on the backend side.
     */
    private Store store;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        store = TestBackend.reset();
    }

    /** Logs in, opens the main page's mine tab and taps the row; the screen it starts. */
    static <T extends Activity> T fromMineTab(String mobile, int rowId, Class<T> screen) {
        // Logs in on the backend side so the main page's requests see a customer; the main page is
        // then built directly rather than through the login screen.
        TestBackend.loginAs(mobile);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ActUserMainHome.class).putExtra("LOGON_TYPE", 1);
        ActUserMainHome main = Robolectric.buildActivity(ActUserMainHome.class, intent).setup().get();
        Ui.settle();
        // bottom3 shows the mine tab; the adapter's item 1 is the fragment whose view holds the
        // tapped row.
        main.findViewById(com.yf.module_app_generaluser.R.id.rbt_user_home_bottom3).performClick();
        Ui.settle();
        main.adapter.getItem(1).getView().findViewById(rowId).performClick();
        // The row only starts an intent. Its target is checked before the screen is built from
        // that same intent, so extras arrive exactly as the app set them.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T screenActivity = Robolectric.buildActivity(screen, next).setup().get();
        Ui.settle();
        return screenActivity;
    }

    private ActCommonMineSetting openSettings(String mobile) {
        return fromMineTab(mobile, com.yf.module_app_generaluser.R.id.rl_user_mine_setting, ActCommonMineSetting.class);
    }

    private void confirm(ActCommonMineSetting settings, int rowId) {
        settings.findViewById(rowId).performClick();
        Ui.settle();
        // Cleared so that a toast left from earlier steps cannot satisfy the wait below.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_sign_out_ok).performClick();
        // Success navigates and refusal toasts, both after an asynchronous request, so the wait
        // accepts whichever comes first. peek leaves the intent in place for the caller to take.
        Ui.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        Ui.settle();
    }

    private void assertBackAtLoginWithPhoneKept(String mobile) {
        assertEquals(ActCommonLogon.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, SPTool.getInt(app, "SP_CustomerId"));
        assertEquals(mobile, SPTool.getString(app, "SP_LogonMobile", ""));
        assertEquals(1, SPTool.getInt(app, "LOGON_TYPE"));
    }

    @Test
    public void signOutAndDeleteAccount() {
        ActCommonMineSetting settings = openSettings("13800000001");
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        confirm(settings, R.id.rl_out_logon);
        assertBackAtLoginWithPhoneKept("13800000001");

        // a customer with no balance left deletes the account: the stand-in no longer knows it
        ActCommonMineSetting second = openSettings("13800000002");
        confirm(second, R.id.tvLogOff);
        assertBackAtLoginWithPhoneKept("13800000002");
        assertNull(store.customerByMobile("13800000002"));
    }

    @Test
    public void cancelledSignOutAndRefusedDeletionKeepTheLogin() {
        ActCommonMineSetting settings = openSettings("13800000001");
        settings.findViewById(R.id.rl_out_logon).performClick();
        Ui.settle();
        // Cancel sends no request; the later assertions show nothing was started and the customer
        // id is still stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_sign_out_no).performClick();
        Ui.settle();
        confirm(settings, R.id.tvLogOff);
        // This customer still has a balance, so the backend refuses the deletion with this message
        // and the login stays.
        assertEquals("账户尚有余额未提现，暂不能注销", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, SPTool.getInt(app, "SP_CustomerId"));
        assertNotNull(store.customerByMobile("13800000001"));
    }

    @Test
    public void customerServiceAndAgreementRows() {
        ActCommonMineSetting settings = openSettings("13800000001");
        settings.findViewById(R.id.rl_customer_service).performClick();
        Ui.settle();
        Dialog call = ShadowDialog.getLatestDialog();
        // visibleTexts collects the dialog's shown strings; the service number must appear before
        // the call button is tried.
        assertTrue(Ui.visibleTexts(call).contains("4001234567"));
        call.findViewById(R.id.tv_call_phone_call).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // rows and titles are paired by index; each row must open the shared web page with its
        // title and an html url.
        int[] rows = {R.id.tvServiceRule, R.id.tvPrivatePolicy, R.id.tvInfoList, R.id.tvSdkList};
        String[] titles = {"服务协议", "隐私政策", "个人信息收集清单", "第三方SDK清单"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(PublicX5WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").endsWith(".html"));
        }
        settings.findViewById(R.id.tvPermission).performClick();
        assertEquals(ActPermissionManage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // None of these rows closes the settings screen.
        assertFalse(settings.isFinishing());
    }
}
