/*
 * Robolectric tests of the main page's home tab, each opened fresh through openHome after setUp
 * resets the TestBackend data. A test edits the Store before opening, such as customer fields,
 * home info or notices, or edits it between opening and a refresh. It then reads the tab's views,
 * the dialogs recorded by ShadowDialog and the activity starts recorded on the application.
 * Ui.settle runs pending work between an action and its checks, and ShadowLooper advances the main
 * clock to roll the notice ticker. openHome and shownDialog are package-visible, so other tests in
 * the package can use them.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_app_generaluser.ui.activity.home.SignConfirmActivity;
import com.yf.module_bean.publicbean.RlllingBean;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.ui.activity.ActCommonNewsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 and 9: the home tab of the main page against the stand-in: user and home info, the
 * notice ticker, pull to refresh, the activation and dual-recording reminders, and the notices
 * (ticker and popups) with their read state.
 */
@RunWith(RobolectricTestRunner.class)
public class FragUserMainHomeTest {

    /**
     * Set in setUp from TestBackend.reset, so every test starts from the same data and can edit
     * records before the page asks for them.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.reset();
    }

    /** The main page as the login opens it, for the customer with this mobile; its home tab. */
    static FragUserMainHome openHome(String mobile) {
        // The login is set before the activity is built, because setup() takes the activity
        // through create, start and resume in one call.
        TestBackend.loginAs(mobile);
        // The main page is opened with a LOGON_TYPE extra of 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActUserMainHome.class).putExtra("LOGON_TYPE", 1);
        ActUserMainHome main = Robolectric.buildActivity(ActUserMainHome.class, intent).setup().get();
        // Lets the requests made while starting answer and their callbacks run before the tab is
        // read.
        Ui.settle();
        // The home tab is item 0 of the page's adapter; the cast fails if another fragment sits
        // there.
        return (FragUserMainHome) main.adapter.getItem(0);
    }

    private static String ticker(FragUserMainHome home) {
        // The title view inside rollingLayout shows the current notice as title and content joined
        // by a colon, which is the form the assertions compare against.
        return ((TextView) home.rollingLayout.findViewById(R.id.complex_view_title)).getText().toString();
    }

    /** The texts of the dialog on screen, if any. */
    static List<String> shownDialog() {
        // getLatestDialog can return a dialog that was already dismissed, so only a showing one
        // counts. With none, the result is an empty list rather than null, so callers can use
        // isEmpty and contains directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Ui.visibleTexts(dialog) : Collections.emptyList();
    }

    private static Intent nextStarted() {
        // Takes the oldest recorded start off Robolectric's queue, or null when the queue is
        // empty; each call consumes one start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsNoticesAndCouponCardRollsAndRefreshes() {
        FragUserMainHome home = openHome("13800000001");
        assertEquals("春节结算安排:春节期间交易资金将于节后首个工作日结算。", ticker(home));
        assertEquals(View.VISIBLE, home.couponLayout.getVisibility());
        assertTrue(shownDialog().isEmpty());

        // Three seconds of main-looper time move the ticker from the first notice to the second.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(ticker(home).startsWith("系统升级公告:"));

        JsonObject notice = new JsonObject();
        notice.addProperty("messageId", "N1004");
        notice.addProperty("title", "新功能上线");
        notice.addProperty("content", "交易记录支持按月查询。");
        notice.addProperty("createTime", "2026-03-01 09:00:00");
        // The next fetch returns this extra notice, and after the refresh it is expected to head
        // the ticker.
        store.list("notices").add(notice);
        home.refreshLayout.autoRefresh();
        Ui.settle();
        assertEquals("新功能上线:交易记录支持按月查询。", ticker(home));
        // The refresh must also have ended; a refresh still running here means the page never
        // finished it.
        assertFalse(home.refreshLayout.isRefreshing());
        // the ticker rolls on through the longer list, to its fourth notice
        String fourth = ((RlllingBean) home.rollingAdapter.getItem(3)).getTitle() + ":";
        // The ticker starts at item 0 after the refresh and advances one item per 3-second step,
        // so item 3 is reached after three steps; the bound of 4 leaves one spare step.
        for (int i = 0; i < 4 && !ticker(home).startsWith(fourth); i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        // The ticker text doubles as the failure message.
        assertTrue(ticker(home), ticker(home).startsWith(fourth));
    }

    @Test
    public void newUserSeesNoCouponCardAndNoReminders() {
        // The second customer has no prior data, so neither the coupon card nor any reminder is
        // expected.
        FragUserMainHome home = openHome("13800000002");
        assertEquals(View.GONE, home.couponLayout.getVisibility());
        assertTrue(shownDialog().isEmpty());
    }

    @Test
    public void activationReminderOnceThenPopupNoticeReportedAsRead() {
        // actnState 0 on customer 1 is the state under which the activation reminder must show
        // when the page opens.
        store.customerById(1).addProperty("actnState", 0);
        FragUserMainHome home = openHome("13800000001");
        Dialog activation = ShadowDialog.getLatestDialog();
        // Index 1 of the visible texts is the reminder's message line; the whole list is the
        // failure message.
        assertTrue(Ui.visibleTexts(activation).toString(), Ui.visibleTexts(activation).get(1).contains("交易99元激活"));
        // Only after this reminder is confirmed is the popup notice expected to be the latest
        // dialog.
        activation.findViewById(R.id.dia_sign_out_ok).performClick();
        Ui.settle();

        // the unread popup notice shows, and the stand-in now counts it as read
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotSame(activation, popup);
        assertTrue(Ui.visibleTexts(popup).contains("春节结算安排"));
        // The read is already recorded in messageReads while the popup shows, before any button on
        // it is tapped.
        assertNotNull(Store.find(store.list("messageReads"), "messageId", "N1003"));
        popup.findViewById(R.id.btn_common_dialog_post_ok).performClick();
        Ui.settle();
        Intent detail = nextStarted();
        assertEquals(ActCommonNewsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("N1003", detail.getStringExtra("COMMON_NEWS_DETAIL_MESSAGE_ID"));

        // a refresh neither reminds again nor pops the read notice up
        home.refreshLayout.autoRefresh();
        Ui.settle();
        assertFalse(shownDialog().contains("春节结算安排"));
        assertFalse(shownDialog().contains("激活提醒"));
    }

    @Test
    public void dualRecordingReminderLeadsToSignConfirm() {
        // The homeInfo record is matched by customerId as a string.
        JsonObject info = Store.find(store.list("homeInfo"), "customerId", "1");
        info.addProperty("isNeedDeposit", 1);
        info.addProperty("needDepositTusn", "TUSN0001");
        openHome("13800000001");
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(Ui.visibleTexts(tips).contains("您还未进行双录视频，请前往"));
        tips.findViewById(R.id.btRight).performClick();
        // The tips dialog must close before the next screen starts.
        assertFalse(tips.isShowing());
        Intent next = nextStarted();
        assertEquals(SignConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromSign", false));
        assertEquals("TUSN0001", next.getStringExtra("tusnParams"));
    }

    /** How many shown dialogs hold this text. */
    private static int dialogsWith(String text) {
        int count = 0;
        // getShownDialogs keeps every dialog shown since the last reset, including dismissed ones,
        // so this counts dialogs that have appeared, not only those still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (Ui.visibleTexts(dialog).contains(text)) count++;
        }
        return count;
    }

    @Test
    public void afterTheActivationReminderARefreshStillRemindsOfTheDualRecording() {
        store.customerById(1).addProperty("actnState", 0);
        Store.find(store.list("homeInfo"), "customerId", "1").addProperty("isNeedDeposit", 1);
        FragUserMainHome home = openHome("13800000001");
        assertEquals(1, dialogsWith("激活提醒"));
        assertEquals(1, dialogsWith("您还未进行双录视频，请前往"));

        // Clears that record, so the counts below reflect only what the refresh shows.
        ShadowDialog.reset();
        home.refreshLayout.autoRefresh();
        Ui.settle();
        assertEquals(0, dialogsWith("激活提醒"));
        // The refresh shows the dual-recording reminder once more but never the activation
        // reminder again.
        assertEquals(1, dialogsWith("您还未进行双录视频，请前往"));
        assertFalse(home.refreshLayout.isRefreshing());
    }

    @Test
    public void aRefreshReplacesTheDualRecordingReminder() {
        Store.find(store.list("homeInfo"), "customerId", "1").addProperty("isNeedDeposit", 1);
        FragUserMainHome home = openHome("13800000001");
        home.refreshLayout.autoRefresh();
        Ui.settle();
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count here, so 1 means the refresh replaced the earlier
            // reminder rather than stacking a second one on top of it.
            if (dialog.isShowing() && Ui.visibleTexts(dialog).contains("您还未进行双录视频，请前往")) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void creditCardAuthWaitsForTheUserInfo() {
        Ui.withRequestsHeld(() -> {
            FragUserMainHome home = openHome("13800000001");
            // The tap happens inside withRequestsHeld, before the user info can arrive.
            home.creditCardAuthText.performClick();
            // Null means the tap started nothing.
            assertEquals(null, nextStarted());
        });
    }

    @Test
    public void tickerOpensTheNoticeDetail() {
        FragUserMainHome home = openHome("13800000001");
        // Tapping the ticker opens the notice it currently shows, which is the first one right
        // after opening.
        home.rollingLayout.performClick();
        Intent detail = nextStarted();
        assertEquals(ActCommonNewsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("春节结算安排", detail.getStringExtra("COMMON_NEWS_DETAIL_TITLE"));
        assertEquals("N1003", detail.getStringExtra("COMMON_NEWS_DETAIL_MESSAGE_ID"));
        assertEquals("1", detail.getStringExtra("COMMON_NEWS_DETAIL_TYPE"));
        // The default of -1 tells a missing extra apart from a read status of 0.
        assertEquals(0, detail.getIntExtra("COMMON_NEWS_READ_STATUS", -1));
    }
}
