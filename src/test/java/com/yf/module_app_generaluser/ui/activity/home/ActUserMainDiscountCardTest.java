/*
 * Robolectric tests of the coupon list screen and its usage-record screen, both loaded
 * asynchronously from the in-memory backend for the logged-in customer. Pages arrive after the
 * first layout, so each test waits on the adapter's data size before reading rendered text. The
 * tests then check state and remaining days, newest-first order and refresh, paging through the
 * refresh layout to its last page, and the empty view. The static open helper is also used by
 * other tests in this package.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19 and 20: my coupons (API_127) with refresh and paging, whose title opens the usage
 * record (API_128).
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserMainDiscountCardTest {

    /**
     * Every test starts from the seeded store with customer 1 logged in; the empty-list test logs
     * in again as customer 2 before it opens the screen.
     */
    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
    }

    /**
     * Builds the activity from a plain intent and runs it through setup, without settling; each
     * caller then waits for its own condition.
     */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void myCouponsShowStateAndOpenTheUsageRecord() {
        ActUserMainDiscountCard screen = open(ActUserMainDiscountCard.class);
        // Customer 1's seed data holds three coupons, so a size of exactly three means the first
        // page has been bound before any text is read.
        Ui.waitUntil(() -> screen.discountCardAdapter.getData().size() == 3);
        List<String> texts = Ui.visibleTexts(screen);
        // the usable coupon first: 50.00 of which 19.50 was used
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 12, 31));
        assertTrue(texts.contains("50") && texts.contains("30元"));
        assertTrue(texts.contains("剩余天数：" + days + "天"));
        assertTrue(texts.contains("过期时间：2030-12-31"));
        // The second and third rows carry valid codes 2 and 3, which checks that coupons in those
        // states stay in the list after the first one.
        assertEquals(2, screen.discountCardAdapter.getData().get(1).getValid());
        assertEquals(3, screen.discountCardAdapter.getData().get(2).getValid());

        // The text is searched for anywhere in the decor view; only the recorded intent is
        // checked, and the record screen is not started.
        Ui.findByText(screen.getWindow().getDecorView(), "使用记录").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActUserMainDiscountRecorder.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void usageRecordNewestFirstAndRefresh() {
        ActUserMainDiscountRecorder screen = open(ActUserMainDiscountRecorder.class);
        Ui.waitUntil(() -> screen.adapter.getData().size() == 3);
        List<String> texts = Ui.visibleTexts(screen);
        // The order number is the text just before the timestamp and the amount the one just
        // after, so this checks the row's order and the minus sign put in front of the used
        // amount.
        assertEquals("订单号：T20260305164200007", texts.get(texts.indexOf("2026-03-05 16:42:00") - 1));
        assertEquals("-9.50", texts.get(texts.indexOf("2026-03-05 16:42:00") + 1));

        JsonObject record = new JsonObject();
        record.addProperty("couponId", 1);
        record.addProperty("customerId", 1);
        record.addProperty("orderNo", "T20260401120000009");
        record.addProperty("createTime", "2026-04-01 12:00:00");
        record.addProperty("useDetailAmount", "3.20");
        // Appending straight to the store's list acts like a new use on the server; autoRefresh
        // reloads from the first page, which should then hold four rows with this newer record at
        // the top.
        TestBackend.store().list("couponRecords").add(record);
        screen.refreshLayout.autoRefresh();
        Ui.waitUntil(() -> screen.adapter.getData().size() == 4);
        assertEquals("T20260401120000009", screen.adapter.getData().get(0).getOrderNo());
    }

    @Test
    public void loadMoreStopsAtTheLastPage() {
        // Twenty-two extra coupons plus customer 1's three seeded ones make 25: the first page
        // stops at 20, and the second holds the remaining 5.
        for (int i = 0; i < 22; i++) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", 100 + i);
            coupon.addProperty("customerId", 1);
            coupon.addProperty("couponAmount", "10.00");
            coupon.addProperty("endDate", "2031-01-01");
            TestBackend.store().list("coupons").add(coupon);
        }
        ActUserMainDiscountCard screen = open(ActUserMainDiscountCard.class);
        Ui.waitUntil(() -> screen.discountCardAdapter.getData().size() == 20);
        // The first load-more is accepted and fetches page two, which brings the list to 25.
        assertTrue(screen.refreshLayout.autoLoadMore());
        Ui.waitUntil(() -> screen.discountCardAdapter.getData().size() == 25);
        // page 2 of 2 was the last: a further load-more ends with "no more data"
        assertTrue(screen.refreshLayout.autoLoadMore());
        Ui.settle();
        assertEquals(25, screen.discountCardAdapter.getData().size());
        assertFalse(screen.refreshLayout.autoLoadMore());
    }

    @Test
    public void aCustomerWithoutCouponsSeesTheEmptyView() {
        TestBackend.loginAs("13800000002");
        ActUserMainDiscountCard screen = open(ActUserMainDiscountCard.class);
        // When no rows are expected, a size check can't show that the answer came, so couponBean
        // turning non-null is used as the signal instead.
        Ui.waitUntil(() -> screen.couponBean != null);
        assertTrue(screen.discountCardAdapter.getData().isEmpty());
        assertTrue(Ui.visibleTexts(screen).contains("暂无数据"));
    }
}
