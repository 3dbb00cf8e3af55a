/*
 * Robolectric tests for the transaction list. They cover paging through customer 1's orders 20 at
 * a time, pull-to-refresh, the filter popup with pay type, state and date range, and opening a
 * record's detail. setUp opens the screen once per test, and the helpers read the adapter's order
 * numbers, the total text and the popup's content view. openFilter must run before pickDate or any
 * lookup in the popup, since it sets the popup field. One test checks that a popup closed without
 * submitting keeps the active filter for the next page; another checks the date-range rules.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yf.module_app_generaluser.R;
import com.yf.module_bean.agent.home.TransactionRecordBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: customer 1's 25 transactions, 20 a page, with the filter popup.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserTransactionRecordTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActUserTransactionRecord screen;
    /**
     * The popup's content view, set by openFilter and null until it has run.
     */
    private View popup;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
        screen = Robolectric.buildActivity(ActUserTransactionRecord.class, new Intent(app, ActUserTransactionRecord.class)).setup().get();
        Ui.settle();
    }

    private List<String> orderNos() {
        List<String> numbers = new ArrayList<>();
        // Reads the adapter's data rather than the laid-out rows, so every loaded order is
        // counted, including those scrolled off screen.
        for (TransactionRecordBean.OrderInfo order : screen.getAdapter().getData()) numbers.add(order.getOrderNo());
        return numbers;
    }

    private String total() {
        return ((TextView) screen.findViewById(R.id.tvTxnAmountSum)).getText().toString();
    }

    private void openFilter() {
        screen.findViewById(R.id.title_bar_right).performClick();
        popup = screen.getFilterPopup().getContentView();
    }

    /** Taps the date field and picks the day in the picker. */
    private void pickDate(int field, int year, int month, int day) {
        // Clicking the date field opens a picker dialog, which then is the latest dialog.
        popup.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months are zero based, so the calendar month passed in is shifted down by
        // one: 12 becomes 11.
        find(picker.getWindow().getDecorView()).updateDate(year, month - 1, day);
        Ui.findByText(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Depth-first search for the first DatePicker in a view tree, or null if there is none; for a
     * view that is not a ViewGroup the loop condition fails at once.
     */
    private static DatePicker find(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pagesRefreshFilterAndOpenADetail() {
        // The first page holds 20 of the customer's 25 orders.
        assertEquals(20, orderNos().size());
        assertEquals("P202612140002", orderNos().get(0)); // newest first
        assertEquals("总交易金额(元)：24,238.20", total());

        SmartRefreshLayout refresh = screen.findViewById(R.id.smartRefreshLayout);
        // autoLoadMore returns true when it starts a load; the second page brings the remaining 5.
        assertTrue(refresh.autoLoadMore());
        Ui.waitUntil(() -> orderNos().size() == 25);
        // With all 25 loaded the layout knows there is no more data, so this call starts nothing
        // and the next one returns false.
        refresh.autoLoadMore(); // the last page: no more
        Ui.settle();
        assertFalse(refresh.autoLoadMore());
        assertEquals(25, orderNos().size());
        // A refresh replaces both pages with the first page only, so the count drops back to 20.
        refresh.autoRefresh();
        Ui.waitUntil(() -> orderNos().size() == 20);

        // 刷卡, 结算成功, 1 to 10 December
        openFilter();
        popup.findViewById(R.id.trbPayType1).performClick();
        popup.findViewById(R.id.trbState2).performClick();
        pickDate(R.id.tvTimeStart, 2026, 12, 1);
        pickDate(R.id.tvTimeEnd, 2026, 12, 10);
        // Confirming the picker writes the day into the field as year-month-day.
        assertEquals("2026-12-10", ((TextView) popup.findViewById(R.id.tvTimeEnd)).getText().toString());
        popup.findViewById(R.id.btnSubmit).performClick();
        // Four orders match the filter, and they stay newest first.
        Ui.waitUntil(() -> orderNos().size() == 4);
        assertEquals(List.of("P202612100010", "P202612080013", "P202612070016", "P202612050019"), orderNos());
        assertEquals("总交易金额(元)：9,123.80", total());
        // Submitting a valid filter closes the popup.
        assertFalse(screen.getFilterPopup().isShowing());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Position 1 is the second of the four filtered orders; the click passes that order on as
        // the OrderRecord extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ActUserTransactionRecordDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("P202612080013", detail.<TransactionRecordBean.OrderInfo>getParcelableExtra("OrderRecord").getOrderNo());
    }

    private boolean allSettled() {
        for (TransactionRecordBean.OrderInfo order : screen.getAdapter().getData()) {
            // A settle state of 1 is the one the filter's settled choice selects and the one the
            // template order below is picked by.
            if (order.getSettleState() != 1) return false;
        }
        return true;
    }

    @Test
    public void aFilterClosedUnchangedKeepsToTheShownOrdersOnTheNextPage() {
        // 20 more settled card payments: with the 8 of the seed, two pages of them
        JsonObject settledCardPayment = null;
        // Keeps the last of customer 1's orders with txnType 3 and settle state 1 as a template
        // for the copies.
        for (JsonElement e : TestBackend.store().list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("customerId").getAsInt() == 1 && "3".equals(order.get("txnType").getAsString())
                    && order.get("settleState").getAsInt() == 1) settledCardPayment = order;
        }
        // Twenty copies, each with its own order number and create time from the index, so with
        // the 8 seeded matches 28 orders fit the filter.
        for (int i = 10; i < 30; i++) {
            JsonObject copy = settledCardPayment.deepCopy();
            copy.addProperty("orderNo", "P2026110100" + i);
            copy.addProperty("createTime", "202611010900" + i);
            TestBackend.store().list("orders").add(copy);
        }
        openFilter();
        popup.findViewById(R.id.trbPayType1).performClick();
        popup.findViewById(R.id.trbState2).performClick();
        popup.findViewById(R.id.btnSubmit).performClick();
        // Every shown order being settled means the filtered answer has replaced the unfiltered
        // first page.
        Ui.waitUntil(this::allSettled);
        assertEquals(20, orderNos().size());

        openFilter();
        // Dismissing the popup without submitting must leave the filter in force, so the next page
        // request still carries it.
        screen.getFilterPopup().dismiss();
        ((SmartRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        Ui.waitUntil(() -> orderNos().size() > 20);
        // The remaining 8 matches make 28, and allSettled below would fail if the page had been
        // fetched without the filter.
        assertEquals(28, orderNos().size());
        assertTrue(allSettled());
    }

    @Test
    public void aDateRangeNeedsItsStartFirstAndItsEnd() {
        openFilter();
        // Kept to show that tapping the end field opened no new picker dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tvTimeEnd).performClick();
        // Without a start date, the end field is refused with a toast.
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());

        pickDate(R.id.tvTimeStart, 2026, 12, 1);
        popup.findViewById(R.id.btnSubmit).performClick();
        // A start date without an end date blocks submit, and the popup stays open.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getFilterPopup().isShowing());
        Ui.settle();
        // After settling the list still holds the unfiltered first page, so no filtered request
        // was made.
        assertEquals(20, orderNos().size());
    }
}
