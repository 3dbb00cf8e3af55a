/*
 * Robolectric test of the main tab host, opened as customer 1 with LOGON_TYPE 1. The first pager
 * page must show the home fragment's notice text. The bottom button rbt_user_home_bottom3 must
 * switch the pager to page 1, which shows the merchant number. The first back press must only show
 * a toast, and the second must finish the activity.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.content.Intent;
import android.view.KeyEvent;

import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: the main page as the login opens it (/user/ActUserMain): the home tab, then the mine tab;
 * back twice leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserMainHomeTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        // Customer 1's merchant number is the text the mine page is expected to show.
        TestBackend.loginAs("13800000001");
    }

    @Test
    public void homeThenMineThenBackTwiceLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActUserMainHome.class).putExtra("LOGON_TYPE", 1);
        ActUserMainHome main = Robolectric.buildActivity(ActUserMainHome.class, intent).setup().get();
        Ui.settle();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(Ui.visibleTexts(main.adapter.getItem(0).getView()).contains("春节结算安排:春节期间交易资金将于节后首个工作日结算。"));
        main.findViewById(R.id.rbt_user_home_bottom3).performClick();
        Ui.settle();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(Ui.visibleTexts(main.adapter.getItem(1).getView()).contains("M100000001"));
        // Both back presses are sent straight to onKeyDown one after the other, with no clock
        // advance between them; the first must show the toast without finishing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
