/*
 * Robolectric test for the merchant account screen. A settlement card is placed in the store for
 * customer 1, and the screen's settlement fragment loads it and shows it masked. The modify button
 * starts BalanceCardActivity with the card's extras. After a pause and resume, the fragment loads
 * again and shows the changed store row.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 38: the merchant account screen the mine page opens (FragMerchantSettleFragment): the
 * settlement card as certified, masked; "修改" opens BalanceCardActivity with the card, and the
 * changed card shows on return.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantAccountActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static String text(MerchantAccountActivity activity, int id) {
        // The fields belong to settleFragment's view rather than the activity's own layout, so
        // lookups go through it.
        return ((TextView) activity.settleFragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSettlementCardAndModifyOpensTheCardChange() {
        JsonObject card = com.yf.testing.CertificationSteps.givenSettlementCard(1);
        String account = card.get("account").getAsString();
        TestBackend.loginAs("13800000001");
        ActivityController<MerchantAccountActivity> controller = Robolectric.buildActivity(MerchantAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantAccountActivity.class)).setup();
        MerchantAccountActivity screen = controller.get();
        // Waits on the bank name because it is filled only when the asynchronous card load
        // answers.
        Ui.waitUntil(() -> card.get("bankName").getAsString().equals(text(screen, R.id.merchant_account_bank_name)));
        // The card number keeps its first and last four digits, the holder's name only its first
        // character, and the phone its first three and last four digits.
        assertEquals(account.substring(0, 4) + " **** **** " + account.substring(account.length() - 4),
                text(screen, R.id.merchant_account_number));
        assertEquals(card.get("bankbranchName").getAsString(), text(screen, R.id.merchant_account_bank_open_branch));
        assertEquals("张*", text(screen, R.id.merchant_user_name));
        assertEquals("138****0001", text(screen, R.id.merchant_account_phone_number));
        assertEquals("修改", text(screen, R.id.merchant_next));

        screen.settleFragment.getView().findViewById(R.id.merchant_next).performClick();
        Intent modify = shadowOf(screen).getNextStartedActivity();
        assertEquals(BalanceCardActivity.class.getName(), modify.getComponent().getClassName());
        // The full, unmasked number is what BalanceCardActivity receives.
        assertEquals(account, modify.getStringExtra("bankcard_id"));
        assertEquals(card.get("bankCityCode").getAsString(), modify.getStringExtra("city_id"));

        // the card changed there shows when the screen comes back
        card.addProperty("bankName", "招商银行");
        // Pausing and resuming the same instance is enough to trigger the reload; the activity is
        // not rebuilt.
        controller.pause().resume();
        Ui.waitUntil(() -> "招商银行".equals(text(screen, R.id.merchant_account_bank_name)));
    }
}
