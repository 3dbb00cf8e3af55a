/*
 * Drives the bank-card screens end to end against the test backend. Each test resets the backend's
 * seed, saves a login for one seeded customer and puts LOGON_TYPE 1 in shared preferences, then
 * opens ActCommonBankCard through its ARouter route. openCards waits until the adapter holds the
 * two seeded cards, so every test starts from the same list. Results are checked both on screen
 * and in the backend's bankCards list. The add flow chains three activities by hand, handing each
 * one's result to the activity that started it with receiveResult.
 */
package com.yf.user_app_common.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCardTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 25 and 26: the settlement cards (api_013 type 1): pick one for a withdrawal, delete (api_015),
 * set the default (api_setDefaultBankCard), add (ActCommonBankCardAdd: api_002, api_407); the bank
 * search (api_ls_006) that returns a bank's name and code.
 */
@RunWith(RobolectricTestRunner.class)
public class ActCommonBankCardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
        SPTool.put(app, "LOGON_TYPE", 1);
    }

    /** Opens the card list by its route, as the withdrawal screen does. */
    private ActCommonBankCard openCards(int selectType) {
        ARouter.getInstance().build("/common/ActCommonBankCard").withInt("LOGON_TYPE", 1)
                .withInt("KEY_BANK_SELECT_TYPE", selectType).navigation();
        // navigation only records the start under Robolectric, so the recorded intent, carrying
        // the route's extras, is used to build the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActCommonBankCard screen = Robolectric.buildActivity(ActCommonBankCard.class, intent).setup().get();
        // The list is filled by a request on another thread, so the test polls the adapter instead
        // of asserting right after setup.
        Ui.waitUntil(() -> screen.adapter.getData().size() == 2);
        assertEquals("中国工商银行", screen.adapter.getData().get(0).getBankName());
        return screen;
    }

    private static int isDefault(String bankCardId) {
        // Reads the backend's stored copy rather than the screen, so these checks show that the
        // request reached the server. An id that isn't stored makes card null, and get then
        // throws.
        JsonObject card = com.yf.backend.Store.find(TestBackend.store().list("bankCards"), "bankCardId", bankCardId);
        return card.get("isDefault").getAsInt();
    }

    @Test
    public void pickTheCardForAWithdrawal() {
        ActCommonBankCard screen = openCards(1);
        assertTrue(Ui.visibleTexts(screen).containsAll(java.util.Arrays.asList("6222 **** **** 0123", "6225 **** **** 7890", "储蓄卡")));
        // With select type 1, tapping row 1 picks card 102 and closes the screen; the asserts show
        // that the pick also moves the default from 101 to 102 on the backend.
        row(screen.recyclerView, 1, R.id.rl_common_bank_card_item_content).performClick();
        Ui.waitUntil(screen::isFinishing);
        assertEquals(1, isDefault("102"));
        assertEquals(0, isDefault("101"));
    }

    @Test
    public void setTheDefaultThenDeleteTheOther() {
        ActCommonBankCard screen = openCards(0);
        row(screen.recyclerView, 1, R.id.checkbox_set_bank_default).performClick();
        // Setting card 102 as default brings it to the top of the list. Waiting on the name at
        // index 0 is how the test knows the refreshed list has arrived.
        Ui.waitUntil(() -> "招商银行".equals(screen.adapter.getData().get(0).getBankName()));
        row(screen.recyclerView, 1, R.id.iv_common_bank_remove_icon).performClick();
        // settle gives the confirm dialog time to appear before its OK button is looked up through
        // screen.dialog.
        Ui.settle();
        screen.dialog.getView().findViewById(R.id.dia_sign_out_ok).performClick();
        Ui.waitUntil(() -> screen.adapter.getData().size() == 1);
        assertEquals("招商银行", screen.adapter.getData().get(0).getBankName());
        // After the reorder, row 1 held card 101, so 101 is the one deleted and must be gone from
        // the store.
        assertEquals(null, com.yf.backend.Store.find(TestBackend.store().list("bankCards"), "bankCardId", "101"));
    }

    @Test
    public void addACard() {
        ActCommonBankCard cards = openCards(0);
        Ui.findByText(cards.getWindow().getDecorView(), "+ 添加银行卡").performClick();
        ShadowActivity.IntentForResult started = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(999, started.requestCode);
        ActCommonBankCardAdd add = Robolectric.buildActivity(ActCommonBankCardAdd.class, started.intent).setup().get();
        assertEquals("张三", add.accountNameText.getText().toString());

        add.bankNameText.performClick();
        ShadowActivity.IntentForResult bankPick = shadowOf(add).getNextStartedActivityForResult();
        ActCommonBankCardSource source = Robolectric.buildActivity(ActCommonBankCardSource.class, bankPick.intent).setup().get();
        // The bank search loads a first page of 20; the bank at position 3 of that page is the one
        // the asserts expect, with code CCB.
        Ui.waitUntil(() -> source.adapter.getData().size() == 20);
        source.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(source.isFinishing());
        assertEquals("CCB", shadowOf(source).getResultIntent().getStringExtra("bank_code"));
        // Robolectric doesn't pass results between built activities, so the source's result code
        // and intent are handed to add along with the pick's intent.
        shadowOf(add).receiveResult(bankPick.intent, shadowOf(source).getResultCode(), shadowOf(source).getResultIntent());
        assertEquals("中国建设银行", add.bankNameText.getText().toString());

        add.cardNoEdit.setText("6217001234567890123");
        add.phoneEdit.setText("13912345678");
        add.getCodeText.performClick();
        // The code request is asynchronous; the toast is the sign that the backend has answered.
        Ui.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        add.codeEdit.setText("876543"); // the stand-in's code: the phone's last six digits reversed
        add.findViewById(R.id.btn_bank_add_submit).performClick();
        Ui.waitUntil(add::isFinishing);
        assertEquals(886, shadowOf(add).getResultCode());

        // The list only learns of the new card through this call, made with the same result code
        // 886 that the add screen set.
        shadowOf(cards).receiveResult(started.intent, 886, new Intent());
        // Three cards: the two seeded and the new one, which the list shows first.
        Ui.waitUntil(() -> cards.adapter.getData().size() == 3);
        assertEquals("中国建设银行", cards.adapter.getData().get(0).getBankName());
    }

    @Test
    public void bankSearchPagesAndLastPage() {
        ActCommonBankCardSource source = Robolectric.buildActivity(ActCommonBankCardSource.class,
                new Intent(app, ActCommonBankCardSource.class)).setup().get();
        Ui.waitUntil(() -> source.adapter.getData().size() == 20);
        // autoLoadMore returns true here as the second page is asked for; that page adds 4 banks,
        // 24 in all.
        assertTrue(source.refreshLayout.autoLoadMore());
        Ui.waitUntil(() -> source.adapter.getData().size() == 24);
        // a short page was the last one
        assertTrue(source.refreshLayout.autoLoadMore());
        // The call right after returns false: once the last page is known, no further load starts.
        assertTrue(!source.refreshLayout.autoLoadMore());
        source.searchEditText.setText("招商");
        // The search is submitted with an Enter key event after setText, and the wait then sees
        // the single match.
        source.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Ui.waitUntil(() -> source.adapter.getData().size() == 1);
        source.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
        assertEquals("招商银行", shadowOf(source).getResultIntent().getStringExtra("bank_name"));
        assertEquals("CMB", shadowOf(source).getResultIntent().getStringExtra("bank_code"));
    }
}
