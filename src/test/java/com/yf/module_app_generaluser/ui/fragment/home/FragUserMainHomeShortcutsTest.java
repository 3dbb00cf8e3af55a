/*
 * Checks where each home shortcut leads, given the customer's certification state and terminal
 * binding. Each test resets the store and keeps it, so a test can change customer 1 before the
 * home screen opens. tap clears any intents already queued before it clicks, so it returns only
 * the screen that this tap started, or null when the tap started nothing. A gated shortcut starts
 * nothing and shows a dialog instead; confirmDialog presses its OK button, which starts the
 * certification or binding screen.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;

import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;
import com.yf.module_app_generaluser.ui.activity.home.ActUserDeviceManager;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountCard;
import com.yf.module_app_generaluser.ui.activity.home.ActUserTransactionRecord;
import com.yf.module_app_generaluser.ui.activity.home.MerchantAuth;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: the home shortcuts and their gates (certification state, bound terminal), each checked
 * by the screen it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class FragUserMainHomeShortcutsTest {

    /**
     * Kept so tests can change customer 1 before the home screen loads and can read the files the
     * backend serves.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.reset();
    }

    /**
     * Clearing first keeps an intent left over from an earlier step from being taken as this tap's
     * result.
     */
    private static String tap(FragUserMainHome home, int id) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.getView().findViewById(id).performClick();
        Ui.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Presses the OK button on the most recent dialog and waits for what that starts.
     */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dia_sign_out_ok).performClick();
        Ui.settle();
    }

    @Test
    public void certifiedMerchantWithTerminalReachesEachScreen() {
        FragUserMainHome home = FragUserMainHomeTest.openHome("13800000001");
        assertEquals(MerchantCertificationStateActivity.class.getName(), tap(home, R.id.tvCustomerAuth));
        assertEquals(ActUserMainDiscountCard.class.getName(), tap(home, R.id.tvCoupon));
        assertEquals(ActUserDeviceManager.class.getName(), tap(home, R.id.tvBindDevice));
        assertEquals(ActUserTransactionRecord.class.getName(), tap(home, R.id.tvTrancetionRecord));
        // The quota entry starts no screen; it only shows the not-yet-open toast checked next.
        assertNull(tap(home, R.id.user_home_quota_query_layout));
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());

        // the credit-card shortcut asks the stand-in for the merchant's page and opens it
        home.getView().findViewById(R.id.tvCreditCardAuth).performClick();
        Intent web = null;
        // The web page is fetched before it can open, which can take several settle rounds, so
        // this polls up to 50 times and stops as soon as an intent appears.
        for (int i = 0; i < 50 && web == null; i++) {
            Ui.settle();
            web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(PublicX5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("银行卡列表", web.getStringExtra("title"));
        String url = web.getStringExtra("url");
        // The text from "files/" onward is the key the store keeps the served page under; reading
        // it back shows the page was built for this merchant.
        String page = new String(store.file(url.substring(url.indexOf("files/"))), StandardCharsets.UTF_8);
        assertTrue(page.contains("M100000001"));
    }

    @Test
    public void examineStateDecidesTheCertificationPage() {
        // not certified: the certification entry opens the form; other shortcuts ask to certify first
        store.customerById(1).addProperty("examineState", 0);
        FragUserMainHome home = FragUserMainHomeTest.openHome("13800000001");
        assertEquals(MerchantAuth.class.getName(), tap(home, R.id.tvCustomerAuth));
        // A gated shortcut starts nothing and shows the certify-first dialog; confirming that
        // dialog then opens the certification form.
        assertNull(tap(home, R.id.tvCoupon));
        assertTrue(FragUserMainHomeTest.shownDialog().contains("您还未完成商户认证，请先完成认证"));
        confirmDialog();
        assertEquals(MerchantAuth.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // under review (4): both lead to the state page
        store.customerById(1).addProperty("examineState", 4);
        // The refresh makes the home screen fetch the customer again, so it picks up state 4
        // before the next taps.
        home.refreshLayout.autoRefresh();
        Ui.settle();
        assertEquals(MerchantCertificationStateActivity.class.getName(), tap(home, R.id.tvCustomerAuth));
        assertEquals(MerchantCertificationStateActivity.class.getName(), tap(home, R.id.tvCoupon));
    }

    @Test
    public void terminalGateOffersBinding() {
        // With no terminal bound, the bind shortcut opens the binding screen directly, while the
        // transaction record is gated behind a dialog whose OK also leads to binding.
        store.customerById(1).addProperty("bindState", 0);
        FragUserMainHome home = FragUserMainHomeTest.openHome("13800000001");
        assertEquals(ActUserBindingDevice.class.getName(), tap(home, R.id.tvBindDevice));
        assertNull(tap(home, R.id.tvTrancetionRecord));
        assertTrue(FragUserMainHomeTest.shownDialog().contains("您还未绑定终端，请先绑定"));
        confirmDialog();
        assertEquals(ActUserBindingDevice.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
