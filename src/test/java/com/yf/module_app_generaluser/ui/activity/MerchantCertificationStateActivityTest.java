/*
 * Each test sets the customer's examineState in the backend store before login, opens the page
 * with an explicit Intent and lets Ui.settle run the first request. It then edits the same stored
 * record to move the state while the page polls, and waits until the page shows the new text. The
 * controller field lets tearDown end whichever page a test opened, so that page's lifecycle is
 * over before the next test resets the store.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;
import com.yf.module_app_generaluser.ui.activity.home.MerchantAuth;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.yf.testing.CertificationSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 32: the certification state page for each state: in review (it polls), manual review (the
 * update button), certified (bind a terminal or back home), failed (the reason, certify again).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantCertificationStateActivityTest {

    private ActivityController<MerchantCertificationStateActivity> controller;

    @Before
    public void setUp() {
        TestBackend.reset();
        Ui.countRequests();
    }

    @After
    public void tearDown() {
        // controller is still null when a test fails before open. Pausing, stopping and destroying
        // the page ends its lifecycle before the next test resets the store.
        if (controller != null) controller.pause().stop().destroy();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Logs the customer in with this examine state and opens the page, as the home page does. */
    private MerchantCertificationStateActivity open(String mobile, int examineState) {
        // The store hands back its live JsonObject, so the examineState set here is what the
        // backend answers from the page's first request on.
        JsonObject customer = TestBackend.store().customerByMobile(mobile);
        customer.addProperty("examineState", examineState);
        TestBackend.loginAs(mobile);
        controller = Robolectric.buildActivity(MerchantCertificationStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantCertificationStateActivity.class)).setup();
        Ui.settle();
        return controller.get();
    }

    @Test
    public void reviewPollsIntoManualReviewAndUpdateShowsTheResult() {
        MerchantCertificationStateActivity page = open("13800000002", 4);
        assertEquals("审核中", text(page, R.id.user_home_merchant_review_tips));
        assertEquals("预计10s内审核完成", text(page, R.id.tips_state));
        assertEquals(View.GONE, page.findViewById(R.id.mBt_next_step).getVisibility());

        // This is the record that open changed through the same mobile. Setting 5 on it is what
        // the page's next poll reads.
        JsonObject customer = TestBackend.store().customerById(2);
        customer.addProperty("examineState", 5);
        // This is a wait rather than an assertion because the new text appears only after the next
        // poll is answered.
        Ui.waitUntil(() -> "已转人工审核，将在30分钟内进行审核结果".equals(text(page, R.id.tips_state)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tips_state_child).getVisibility());
        assertEquals("更新审核状态", text(page, R.id.mBt_next_step));

        // The answer for 5 sent a slow poll at once, and a fast one may still be on its way: each
        // is answered before the state changes, so that no answer read before it comes after the
        // tap's
        Ui.waitForRequests();
        customer.addProperty("examineState", 1);
        page.findViewById(R.id.mBt_next_step).performClick();
        Ui.waitUntil(() -> "认证成功".equals(text(page, R.id.user_home_merchant_review_tips)));
        assertEquals("去绑定激活终端", text(page, R.id.mBt_next_step));
        page.findViewById(R.id.mBt_next_step).performClick();
        assertEquals(ActUserBindingDevice.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void reviewPollingStartsAgainWhenThePageComesBack() {
        MerchantCertificationStateActivity page = open("13800000002", 4);
        // The page is stopped and no request is in flight when the state changes. Only a poll
        // started again by restart and resume can then bring the certified text, so this proves
        // polling restarts.
        controller.pause().stop();
        Ui.waitForRequests();
        TestBackend.store().customerById(2).addProperty("examineState", 1);
        controller.restart().resume();
        Ui.waitUntil(() -> "认证成功".equals(text(page, R.id.user_home_merchant_review_tips)));
    }

    @Test
    public void aCertifiedMerchantWithATerminalGoesBackHome() {
        // This customer is already certified, and the expected 返回首页 button shows the page treats
        // them as having a terminal, so the tap finishes the page instead of opening binding.
        MerchantCertificationStateActivity page = open("13800000001", 1);
        assertEquals("认证成功", text(page, R.id.user_home_merchant_review_tips));
        assertEquals(View.GONE, page.findViewById(R.id.tips_state).getVisibility());
        assertEquals("返回首页", text(page, R.id.mBt_next_step));
        page.findViewById(R.id.mBt_next_step).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedCertificationShowsTheReasonAndCertifiesAgain() {
        // A certifications record keyed by customerId supplies the failReason that the page
        // fetches and shows after the 失败原因： prefix.
        JsonObject record = new JsonObject();
        record.addProperty("customerId", 2);
        record.addProperty("failReason", "结算卡户名与身份证姓名不一致");
        TestBackend.store().list("certifications").add(record);
        MerchantCertificationStateActivity page = open("13800000002", 10);
        assertEquals("认证失败", text(page, R.id.user_home_merchant_review_tips));
        Ui.waitUntil(() -> "失败原因：结算卡户名与身份证姓名不一致".equals(text(page, R.id.tips_state)));
        assertEquals("重新认证", text(page, R.id.mBt_next_step));
        page.findViewById(R.id.mBt_next_step).performClick();
        Ui.settle();
        // The start is looked up on the application's shadow, so it is found whichever context
        // launched it; Ui.settle first lets the start happen.
        assertEquals(MerchantAuth.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
