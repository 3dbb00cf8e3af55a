/*
 * Robolectric tests of the VIP rights screen, opened through the shared open helper of
 * ActUserMainDiscountCardTest. Each test waits until the asynchronously loaded state text appears.
 * Customer 1's seeded VIP record gives an expired package. The second test edits that record's end
 * date and amount, then logs in as customer 2, who has none, to reach the error toast.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import com.google.gson.JsonObject;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/**
 * Job 21: the VIP rights (api_044), an orphan screen the host starts: state, remaining days and
 * the package bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserMainMyVipTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
    }

    @Test
    public void anExpiredPackageOf150() {
        ActUserMainMyVip screen = ActUserMainDiscountCardTest.open(ActUserMainMyVip.class);
        Ui.waitUntil(() -> "已过期".equals(screen.timeText.getText().toString()));
        assertEquals("180天会员权益", screen.titleText.getText().toString());
        assertEquals("价格：150元", screen.priceText.getText().toString());
    }

    @Test
    public void anActivePackageShowsItsDaysAndNoPackageIsAnError() {
        JsonObject vip = TestBackend.store().list("vips").get(0).getAsJsonObject();
        // An end date 30 days from today yields the "30 days left" text; setting amout to 9000
        // changes both the title and the price to the 90 figures asserted below, so both follow
        // from that field.
        vip.addProperty("endDate", LocalDate.now().plusDays(30).toString());
        vip.addProperty("amout", 9000);
        ActUserMainMyVip screen = ActUserMainDiscountCardTest.open(ActUserMainMyVip.class);
        Ui.waitUntil(() -> "剩余有效期 30 天".equals(screen.timeText.getText().toString()));
        assertEquals("90天会员权益", screen.titleText.getText().toString());
        assertEquals("价格：90元", screen.priceText.getText().toString());

        // No settle is needed here: waitUntil keeps polling until the toast for the customer
        // without a package appears.
        TestBackend.loginAs("13800000002");
        ActUserMainDiscountCardTest.open(ActUserMainMyVip.class);
        Ui.waitUntil(() -> "您还未开通会员权益".equals(ShadowToast.getTextOfLatestToast()));
    }
}
