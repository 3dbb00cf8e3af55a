/*
 * Robolectric tests for the quota query screen. Each test resets the backend, logs a seeded
 * customer in, opens the screen through ActUserMainDiscountCardTest.open and polls until the
 * asynchronous answer is applied. For the customer with quota, all eight amount fields are
 * compared in one fixed order. For the customer without quota, the backend's message arrives as a
 * toast and the fields keep their placeholder.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Job 22: the quota query (api_quotaQuery), an orphan screen the host starts: the day's total and
 * remaining quota, and the IC and magnetic stripe day, single and remaining limits.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserQuotaQueryTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the same backend state and must log in
        // on its own.
        TestBackend.reset();
    }

    @Test
    public void theEightLimits() {
        TestBackend.loginAs("13800000001");
        ActUserQuotaQuery screen = ActUserMainDiscountCardTest.open(ActUserQuotaQuery.class);
        // The dash is what the field holds until the answer is applied; waiting for it to change
        // keeps the assertion from reading the fields before the load finishes.
        Ui.waitUntil(() -> !"—".equals(screen.totalQuotaText.getText().toString()));
        assertEquals(Arrays.asList("70,000.00", "68,711.50", "50,000.00", "20,000.00", "48,711.50",
                        "20,000.00", "5,000.00", "20,000.00"),
                Arrays.asList(screen.totalQuotaText.getText().toString(), screen.remainQuotaText.getText().toString(),
                        screen.icLimitText.getText().toString(), screen.icStrokeLimitText.getText().toString(),
                        screen.icRemainLimitText.getText().toString(), screen.stripeLimitText.getText().toString(),
                        screen.stripeStrokeLimitText.getText().toString(), screen.stripeRemainLimitText.getText().toString()));
    }

    @Test
    public void aCustomerWithoutQuotaGetsTheBackendsMessage() {
        TestBackend.loginAs("13800000002");
        ActUserQuotaQuery screen = ActUserMainDiscountCardTest.open(ActUserQuotaQuery.class);
        // No amounts arrive for this customer, so only the toast carrying the backend's message
        // can show that the request was answered.
        Ui.waitUntil(() -> "暂无额度信息，请先绑定终端".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load leaves the total at its placeholder rather than writing a zero amount.
        assertEquals("—", screen.totalQuotaText.getText().toString());
    }
}
