/*
 * Robolectric tests for the transaction detail screen, opened with a record built the way the list
 * hands one over. A seeded order is copied from the store, turned into the parcelable OrderInfo by
 * Gson and passed as the OrderRecord extra. One test checks the shown fields, the customer-service
 * dialog with its dial intent, and the e-receipt screen with its line items. The other checks that
 * an empty or unknown order number only toasts and starts nothing. The contact phone is put into
 * preferences in setUp because the screen reads it from there.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.agent.home.TransactionRecordBean;
import com.yf.module_bean.generaluser.home.OrderItemBean;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: one of customer 1's transactions as the list hands it over, its customer-service call
 * and its e-receipt (api_160).
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserTransactionRecordDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
        // stored by the home page's profile load
        SPTool.put(app, "SP_CustomerContactPhone", "4001234567");
    }

    /** Opens the detail of a record as the list does (the record as api_022 answers it). */
    private ActUserTransactionRecordDetail open(JsonObject record) {
        // The pay type label is set on the record before conversion, as the list does; the detail
        // shows it unchanged among its visible texts.
        record.addProperty("txnTypeEnum", "刷卡");
        // Gson maps JSON keys onto OrderInfo fields, so the store row must carry the same keys as
        // the list endpoint's answer.
        TransactionRecordBean.OrderInfo order = new Gson().fromJson(record, TransactionRecordBean.OrderInfo.class);
        Intent intent = new Intent(app, ActUserTransactionRecordDetail.class).putExtra("OrderRecord", order);
        ActUserTransactionRecordDetail screen = Robolectric.buildActivity(ActUserTransactionRecordDetail.class, intent).setup().get();
        // Lets the work queued during setup run, so callers see a fully loaded screen.
        Ui.settle();
        return screen;
    }

    private static JsonObject order(String orderNo) {
        // deepCopy keeps edits a test makes, such as blanking the order number, off the shared
        // store row.
        return Store.find(TestBackend.store().list("orders"), "orderNo", orderNo).deepCopy();
    }

    @Test
    public void detailCallsCustomerServiceAndOpensTheReceipt() {
        ActUserTransactionRecordDetail screen = open(order("P202612130004"));
        // Amounts are shown with thousands separators and two decimals, and the card number is
        // masked to its first and last four digits.
        assertTrue(Ui.visibleTexts(screen).containsAll(List.of("2,450.00", "刷卡", "贷记卡", "6225 **** **** 4321",
                "2026-12-13 12:51:09", "结算成功", "T1", "P202612130004", "36.00")));

        Ui.findByText(screen.getWindow().getDecorView(), "对交易有疑问？联系客服").performClick();
        Ui.settle();
        // The dialog fragment is looked up by its tag; its view holds the phone number read from
        // preferences.
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("callphone").getView();
        assertTrue(Ui.visibleTexts(dialog).contains("4001234567"));
        dialog.findViewById(R.id.tv_call_phone_call).performClick();
        // The call button starts ACTION_DIAL, which only opens the dialler with the number filled
        // in, so no call permission is involved.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        screen.findViewById(R.id.title_bar_right).performClick();
        Intent[] receipt = new Intent[1];
        // The receipt screen starts only after the e-receipt request answers, so the started
        // intent is polled; the one-element array lets the lambda keep what it found.
        Ui.waitUntil(() -> (receipt[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(OrderDetailActivity.class.getName(), receipt[0].getComponent().getClassName());
        ArrayList<OrderItemBean> lines = receipt[0].getParcelableArrayListExtra("extra");
        assertEquals("商户名称", lines.get(0).getTitle());
        assertEquals("张三便利店", lines.get(0).getContent());
        assertEquals("2450.00元", lines.get(5).getContent());
    }

    @Test
    public void anEmptyOrUnknownOrderNumberHasNoReceipt() {
        JsonObject record = order("P202612130004");
        record.addProperty("orderNo", "");
        // An empty number is refused before any request, so the toast is already there without
        // settling.
        open(record).findViewById(R.id.title_bar_right).performClick();
        assertEquals("订单号有误", ShadowToast.getTextOfLatestToast());

        record.addProperty("orderNo", "P209901010001");
        ActUserTransactionRecordDetail screen = open(record);
        // Clears the earlier toast, so the wait below can only pass on the toast from this click.
        ShadowToast.reset();
        screen.findViewById(R.id.title_bar_right).performClick();
        // An unknown number is refused only after the backend answers, hence the wait instead of a
        // direct check.
        Ui.waitUntil(() -> "订单号有误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither number started the receipt screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
