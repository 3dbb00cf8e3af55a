/*
 * Robolectric tests of the mine page hosted by ActMine, each started fresh after
 * TestBackend.reset. open logs in as a customer, builds the activity and settles its requests. tap
 * clicks one menu entry and reports which activity it started, or null when the entry showed a
 * dialog instead. The tests compare the shown texts with customer records, follow every menu entry
 * and the customer-service dialogs, and change a customer's examineState between openings to check
 * how the entries are gated.
 */
package com.yf.module_app_generaluser.ui.fragment.mine;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;
import com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity;
import com.yf.module_app_generaluser.ui.activity.mine.ActMine;
import com.yf.module_app_generaluser.ui.activity.mine.ActMyActivity;
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice;
import com.yf.module_app_generaluser.ui.activity.mine.BaseInfoActivity;
import com.yf.module_app_generaluser.ui.activity.mine.MyServiceFeeActivity;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.ui.activity.ActCommonMineSetting;
import com.yf.user_app_common.ui.activity.ActCommonNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 43 and 60: the mine page, hosted by ActMine (the host starts it from the manifest); its
 * profile from the customer record, its menu entries and their gates, the customer-service sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class FragUserMainMineTest {

    /**
     * Activity starts are read from the application's shadow, which records starts from every
     * screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private ActMine open(String mobile) {
        TestBackend.loginAs(mobile);
        ActMine mine = Robolectric.buildActivity(ActMine.class).setup().get();
        // Without settling, the profile request would not have answered yet and the texts would
        // still be empty.
        Ui.settle();
        return mine;
    }

    /**
     * Consumes the next recorded start; null means the entry started nothing, which is how a gated
     * entry shows.
     */
    private String tap(ActMine mine, int id) {
        mine.findViewById(id).performClick();
        Ui.settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void actMineShowsTheProfileOfTheCustomer() {
        ActMine mine = open("13800000001");
        // The list of texts doubles as the failure message below.
        List<String> texts = Ui.visibleTexts(mine);
        assertTrue(texts.toString(), texts.contains("我的"));
        // The name and the mobile appear masked, and the amounts appear with two decimals and with
        // one.
        assertTrue(texts.contains("张*"));
        assertTrue(texts.contains("138****0001"));
        assertTrue(texts.contains("M100000001"));
        assertTrue(texts.contains("我的活动"));
        assertTrue(texts.contains("1288.50元"));
        assertTrue(texts.contains("99.0元"));
        // the request's loading dialog is gone once the profile has come
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuEntriesOpenTheirPages() {
        ActMine mine = open("13800000001");
        mine.findViewById(R.id.rlMyActivity).performClick();
        Intent activity = shadowOf(app).getNextStartedActivity();
        assertEquals(ActMyActivity.class.getName(), activity.getComponent().getClassName());
        // The activity entry passes the withdrawable amount as the same figure the profile shows,
        // without the unit.
        assertEquals(1, activity.getIntExtra("activity_type", 0));
        assertEquals("1288.50", activity.getStringExtra("can_withdraw_coin"));
        assertEquals(BaseInfoActivity.class.getName(), tap(mine, R.id.rlBaseInfo));
        assertEquals(MyServiceFeeActivity.class.getName(), tap(mine, R.id.rlMyFee));
        assertEquals(ActUserMineDevice.class.getName(), tap(mine, R.id.rl_user_mine_my_device));
        assertEquals(MerchantAccountActivity.class.getName(), tap(mine, R.id.rl_user_mine_account_layout));
        assertEquals(MerchantCertificationStateActivity.class.getName(), tap(mine, R.id.rl_user_mine_attest));
        assertEquals(ActCommonNews.class.getName(), tap(mine, R.id.rl_user_mine_news));
        mine.findViewById(R.id.tv_user_home_main_mine_name).performClick();
        Intent setting = shadowOf(app).getNextStartedActivity();
        assertEquals(ActCommonMineSetting.class.getName(), setting.getComponent().getClassName());
        // Settings receive the whole profile bean as a parcel; its mobile proves it belongs to the
        // logged-in customer.
        assertEquals("13800000001", ((FragUserMineBean) setting.getParcelableExtra("info")).getMobile());

        // customer service: the sheet, then the call dialog, then the dialer with the number
        mine.findViewById(R.id.rl_user_mine_call_phone).performClick();
        Ui.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // In the sheet, the second choice is only reached through tvShowOther; tvTakePhoto then
        // opens the call dialog.
        sheet.findViewById(R.id.tvShowOther).performClick();
        sheet.findViewById(R.id.tvTakePhoto).performClick();
        Ui.settle();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(Ui.visibleTexts(call).contains("4001234567"));
        call.findViewById(R.id.tv_call_phone_call).performClick();
        Ui.settle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        // Dialing also closes the call dialog.
        assertFalse(call.isShowing());
    }

    @Test
    public void entriesAreGatedByTheCustomersState() {
        // a new user: not certified, no terminal; no activity or fee rows
        ActMine mine = open("13800000002");
        assertEquals(View.GONE, mine.findViewById(R.id.rlMyActivity).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rlMyFee).getVisibility());
        // The second visible text is the certification state shown under the name.
        assertEquals("未实名", Ui.visibleTexts(mine).get(1));
        // For a customer who is not certified, the device entry starts nothing and shows a dialog
        // asking for certification.
        assertNull(tap(mine, R.id.rl_user_mine_my_device));
        Dialog certify = ShadowDialog.getLatestDialog();
        assertTrue(certify.isShowing());
        assertTrue(Ui.visibleTexts(certify).toString(), Ui.visibleTexts(certify).contains(app.getString(R.string.common_act_merchant_dialog_ok)));
        // Dismissed by hand so the next tap starts from a clear screen.
        certify.dismiss();
        assertNull(tap(mine, R.id.rl_user_mine_account_layout));

        // certified but no terminal: the device entry leads to binding
        TestBackend.store().customerById(2).addProperty("examineState", 1);
        // The page is opened again because it reads the customer's state when it opens.
        mine = open("13800000002");
        assertEquals(ActUserBindingDevice.class.getName(), tap(mine, R.id.rl_user_mine_my_device));

        // under review: the entries lead to the certification state page instead
        TestBackend.store().customerById(2).addProperty("examineState", 4);
        mine = open("13800000002");
        assertEquals(MerchantCertificationStateActivity.class.getName(), tap(mine, R.id.rl_user_mine_account_layout));
    }
}
