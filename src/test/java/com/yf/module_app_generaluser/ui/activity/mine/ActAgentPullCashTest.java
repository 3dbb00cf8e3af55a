/*
 * Tests the withdrawal screen and its result page against the test backend, with customer 1 logged
 * in. setUp replaces the stored settlement cards with two: an ICBC card as the default and a CMB
 * card that is not. setDefault flips the default between them, as choosing a card on the card
 * screen would. confirm types an amount, taps confirm, settles, and returns the latest toast. The
 * tests cover taps made before the account has loaded, a full withdrawal to the chosen card with
 * its fee tip and the once-a-day rule, and the amount and time-of-day checks.
 */
package com.yf.module_app_generaluser.ui.activity.mine;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.ui.activity.ActCommonBankCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 48 and 49: applying for a withdrawal (the card chosen on the card screen's select mode,
 * all, the amount, the fee tip, submit once a day) and its result page; the amount checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ActAgentPullCashTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
        // the customer's settlement cards, as the cards area keeps them
        JsonArray cards = TestBackend.store().list("bankCards");
        while (cards.size() > 0) cards.remove(0);
        cards.add(card("101", "中国工商银行", "6222021234567890123", 1));
        cards.add(card("102", "招商银行", "6225881234567890", 0));
    }

    private static JsonObject card(String id, String bank, String account, int isDefault) {
        JsonObject card = new JsonObject();
        card.addProperty("bankCardId", id);
        card.addProperty("customerId", 1);
        card.addProperty("type", 1);
        card.addProperty("isDefault", isDefault);
        card.addProperty("bankName", bank);
        card.addProperty("account", account);
        return card;
    }

    private static void setDefault(String id) {
        // The bound of 2 depends on setUp leaving exactly these two cards.
        for (int i = 0; i < 2; i++) {
            JsonObject card = TestBackend.store().list("bankCards").get(i).getAsJsonObject();
            // Exactly one card ends up with isDefault 1; every other card gets 0.
            card.addProperty("isDefault", card.get("bankCardId").getAsString().equals(id) ? 1 : 0);
        }
    }

    private static String confirm(ActAgentPullCash cash, String amount) {
        ((EditText) cash.findViewById(R.id.etAmount)).setText(amount);
        cash.findViewById(R.id.btn_agent_pull_cash_confirm).performClick();
        Ui.settle();
        // Returns whatever toast came last, which can be an earlier one or null if confirm raised
        // none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tapsBeforeTheAccountHasArrivedCheckNothing() {
        // withRequestsHeld keeps backend replies from arriving, so the balance and card are not
        // loaded yet. "All" fills nothing, and confirm neither validates nor toasts.
        Ui.withRequestsHeld(() -> {
            ActAgentPullCash cash = Robolectric.buildActivity(ActAgentPullCash.class).setup().get();
            cash.findViewById(R.id.tv_agent_pull_cash_all).performClick();
            assertEquals("", ((EditText) cash.findViewById(R.id.etAmount)).getText().toString());
            // Clearing the toasts means the null check below sees only what confirm produced.
            ShadowToast.reset();
            confirm(cash, "100");
            assertEquals(null, ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void withdrawToTheChosenCardThenTheResultPage() {
        ActivityController<ActAgentPullCash> controller = Robolectric.buildActivity(ActAgentPullCash.class).setup();
        Ui.settle();
        ActAgentPullCash cash = controller.get();
        List<String> texts = Ui.visibleTexts(cash);
        assertTrue(texts.toString(), texts.contains("中国工商银行"));
        // The card number is masked to its first and last four digits: 6222021234567890123 becomes
        // "6222 **** **** 0123".
        assertTrue(texts.contains("6222 **** **** 0123"));
        assertTrue(texts.contains("1288.50"));

        // the card row opens the card list in select mode; choosing a card there makes it the
        // default, and back on this page the chosen card shows
        cash.findViewById(R.id.rl_pull_cash_check_card).performClick();
        Intent select = shadowOf(app).getNextStartedActivity();
        assertEquals(ActCommonBankCard.class.getName(), select.getComponent().getClassName());
        // Select type 1 opens the card list in select mode rather than plain management.
        assertEquals(1, select.getIntExtra("KEY_BANK_SELECT_TYPE", 0));
        setDefault("102");
        // Pausing and resuming makes the screen load the default card again, which now shows the
        // CMB card.
        controller.pause().resume();
        Ui.settle();
        assertTrue(Ui.visibleTexts(cash).contains("6225 **** **** 7890"));

        cash.findViewById(R.id.tv_agent_pull_cash_all).performClick();
        assertEquals("1288.50", ((EditText) cash.findViewById(R.id.etAmount)).getText().toString());
        confirm(cash, "100");
        Dialog tip = ShadowDialog.getLatestDialog();
        String tipText = Ui.visibleTexts(tip).toString();
        assertTrue(tipText, tipText.contains("代扣6%手续费, 并另行收取2.00元提现服务费。"));
        // For 100: a 6% fee is 6.00, plus the 2.00 service charge, so 100 − 6 − 2 = 92.00 arrives.
        assertTrue(tipText, tipText.contains("到账金额: 92.00"));
        Ui.findByText(tip.getWindow().getDecorView(), "继续申请提现").performClick();
        Ui.settle();

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ActAgentPullCashResult.class.getName(), result.getComponent().getClassName());
        // Submitting opens the result page and closes the withdrawal screen.
        assertTrue(cash.isFinishing());
        JsonObject customer = TestBackend.store().customerById(1);
        // The full 100 is taken from the balance: 1288.5 − 100 = 1188.5.
        assertEquals(1188.5, customer.get("customerBalance").getAsDouble(), 0.001);
        JsonArray withdrawals = TestBackend.store().list("withdrawals");
        JsonObject row = withdrawals.get(withdrawals.size() - 1).getAsJsonObject();
        assertEquals("处理中", row.get("withdrawState").getAsString());
        // The stored arrival card is the bank name followed by the last four digits in
        // parentheses.
        assertEquals("招商银行(7890)", row.get("arrivalBankNo").getAsString());

        // The intent the withdrawal screen started is reused, so the result page reads the same
        // extras it was sent.
        ActAgentPullCashResult done = Robolectric.buildActivity(ActAgentPullCashResult.class, result).setup().get();
        texts = Ui.visibleTexts(done);
        assertTrue(texts.toString(), texts.contains("￥100.00"));
        assertTrue(texts.contains("招商银行 尾号7890"));
        assertTrue(texts.contains("提现申请已提交"));
        done.findViewById(R.id.btn_pull_cash_finish).performClick();
        assertTrue(done.isFinishing());

        // a second withdrawal on the same day is refused
        cash = Robolectric.buildActivity(ActAgentPullCash.class).setup().get();
        Ui.settle();
        // The new screen first loads the account, then refuses any second application on the same
        // day.
        assertEquals("您今日已申请过提现，请于明天再来", confirm(cash, "50"));
    }

    @Test
    public void amountChecks() {
        ActivityController<ActAgentPullCash> controller = Robolectric.buildActivity(ActAgentPullCash.class).setup();
        Ui.settle();
        ActAgentPullCash cash = controller.get();
        // Each call overwrites the amount field and returns that call's toast. An empty field
        // fails the number check first.
        assertEquals("请输入有效金额", confirm(cash, ""));
        assertEquals("提现金额小于最低提现额度，请重新填写", confirm(cash, "0"));
        // 9.99 and 5000.01 sit just outside the rule's bounds, and 1288.51 is one cent over the
        // balance.
        assertEquals("提现金额小于最低提现额度，请重新填写", confirm(cash, "9.99"));
        assertEquals("提现金额大于最高提现额度，请重新填写", confirm(cash, "5000.01"));
        assertEquals("提现金额大于可提现金额，请重新填写", confirm(cash, "1288.51"));
        // outside the hours of the day when withdrawals are taken
        JsonObject rule = TestBackend.store().object("withdrawRule");
        rule.addProperty("withdrawTimeStart", 0);
        rule.addProperty("withdrawTimeEnd", 0);
        controller.pause().resume();
        Ui.settle();
        assertEquals("请在规定时间段内提现", confirm(cash, "100"));
        // None of these refused applications changes the balance.
        assertTrue(TestBackend.store().customerById(1).get("customerBalance").getAsDouble() == 1288.5);
    }
}
