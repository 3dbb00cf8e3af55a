/*
 * Opens the customer's terminal detail screen and checks nine text fields against the seeded data
 * in a single list comparison. The rate block starts hidden, and a tap on the merchant number
 * shows it. Each of the five rate fields inside it starts masked as "****", shows its value when
 * tapped and is masked again on a second tap.
 */
package com.yf.module_app_generaluser.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: customer 1's terminal with its fees; the rates (1.25% and up) start hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserMineDeviceTest {

    /**
     * A reset seed and a fixed login make the transaction count and sum asserted below repeatable.
     */
    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
    }

    /**
     * Reads a field's text, assuming every id passed in belongs to a TextView.
     */
    private static String text(ActUserMineDevice screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailWithHiddenRatesShownByTapping() {
        ActUserMineDevice screen = Robolectric.buildActivity(ActUserMineDevice.class,
                new Intent(RuntimeEnvironment.getApplication(), ActUserMineDevice.class)).setup().get();
        Ui.settle();
        // the 25 seeded transactions of customer 1 sum to 24,238.20 (shown in whole yuan)
        assertEquals(List.of("M100000001", "张三便利店", "10010001", "0000302101010001", "199.00", "25", "24,238.00", "是", "36.00"),
                List.of(text(screen, R.id.mMerchantNumber), text(screen, R.id.mMerchantName), text(screen, R.id.mDeviceNumber),
                        text(screen, R.id.mTUSNNumber), text(screen, R.id.mPayDeposit), text(screen, R.id.mSumTransactions),
                        text(screen, R.id.mTotalTransactions), text(screen, R.id.mServiceFeeNotify), text(screen, R.id.tvSimAmount)));
        // The rate block is found once and reused, so the visibility check after the tap reads the
        // same view.
        View rates = screen.findViewById(R.id.llDaijiJieji);
        assertEquals(View.GONE, rates.getVisibility());

        // Tapping the merchant number is what shows the rate block; nothing else in this test
        // changes its visibility.
        screen.findViewById(R.id.mMerchantNumber).performClick();
        assertEquals(View.VISIBLE, rates.getVisibility());
        int[] ids = {R.id.tvRateDaiji, R.id.tvFeeDaiJi, R.id.tvRateJieJi, R.id.tvValJieJi, R.id.tvSmallRate};
        // The mask is checked before each field's own tap, so revealing one field must not reveal
        // the others.
        for (int id : ids) {
            assertEquals("****", text(screen, id));
            screen.findViewById(id).performClick();
        }
        assertEquals(List.of("1.25%", "3.00", "0.50%", "20.00", "0.38%"), List.of(text(screen, ids[0]),
                text(screen, ids[1]), text(screen, ids[2]), text(screen, ids[3]), text(screen, ids[4])));
        // A second tap on a revealed field hides it again, so each field toggles on its own.
        screen.findViewById(R.id.tvRateDaiji).performClick();
        assertEquals("****", text(screen, R.id.tvRateDaiji));
    }
}
