/*
 * Every test logs in customer 1 with LOGON_TYPE 1, opens the card list through
 * ActUserMainDiscountCardTest.open, and waits until the adapter holds the expected count. The add
 * screen is reached through the list's footer as a start for result with request code 999 and is
 * built from that intent. It reports success with result code 886, which the test feeds back to
 * the list to make it reload. Backend effects are checked through TestBackend.store(), the same
 * store the requests read and write.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.cloudwalk.libproject.CloudwalkBankCardOCRActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 23 and 24: the credit cards (api_013 type 2), delete one after its confirm dialog
 * (api_015), add one: the OCR screen refuses its licence, so the card number is typed; SMS code
 * (api_105), bind (api_408).
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserCreditCardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
        // a user's logon type, as the app stores it: the add footer is shown for type 1
        SPTool.put(app, "LOGON_TYPE", 1);
    }

    /**
     * This waits on the adapter rather than the views because the list fills only after its
     * request is answered; cards is the count expected at that point.
     */
    private ActUserCreditCard openList(int cards) {
        ActUserCreditCard list = ActUserMainDiscountCardTest.open(ActUserCreditCard.class);
        Ui.waitUntil(() -> list.adapter.getData().size() == cards);
        return list;
    }

    /**
     * row is public and static so that other tests can reach a row's child view.
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row must
     * already be laid out.
     */
    public static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private ActUserCreditCardValidate openAdd(ActUserCreditCard list) {
        Ui.findByText(list.getWindow().getDecorView(), "+ 添加信用卡").performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(999, add.requestCode);
        ActUserCreditCardValidate screen = Robolectric.buildActivity(ActUserCreditCardValidate.class, add.intent).setup().get();
        // The masked id number comes from the screen's own request, so waiting for it means the
        // first load has finished before the test types.
        Ui.waitUntil(() -> "1101**********0011".equals(screen.idCardEdit.getText().toString()));
        return screen;
    }

    @Test
    public void creditCardsDeleteAfterConfirm() {
        ActUserCreditCard list = openList(1);
        List<String> texts = Ui.visibleTexts(list);
        assertTrue(texts.containsAll(java.util.Arrays.asList("中国银行", "4563 **** **** 7895", "验证成功")));

        row(list.recyclerView, 0, R.id.iv_user_credit_remove_icon).performClick();
        Ui.settle();
        list.dialogFragment.getView().findViewById(R.id.dia_sign_out_ok).performClick();
        Ui.waitUntil(() -> list.adapter.getData().isEmpty());
        assertTrue(Ui.visibleTexts(list).contains("暂无信用卡，点击下方添加"));
        // The full card number no longer appears anywhere in the stored bank cards, which shows
        // the delete reached the backend and not only the adapter.
        assertTrue(TestBackend.store().list("bankCards").toString().indexOf("4563511234567895") < 0);
    }

    @Test
    public void theOcrScreenRefusesItsLicenceAndATypedCardIsBound() {
        ActUserCreditCard list = openList(1);
        ActUserCreditCardValidate screen = openAdd(list);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen.findViewById(R.id.credit_card_camera_image).performClick();
        Ui.settle();
        ShadowActivity.IntentForResult ocr = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CloudwalkBankCardOCRActivity.class.getName(), ocr.intent.getComponent().getClassName());
        CloudwalkBankCardOCRActivity camera = Robolectric.buildActivity(CloudwalkBankCardOCRActivity.class, ocr.intent).setup().get();
        assertTrue(camera.isFinishing());
        assertEquals("授权失败，无法识别银行卡", ShadowToast.getTextOfLatestToast());
        // The OCR screen finishes at once. Its result code and intent are handed to the add screen
        // here, because nothing else in this test routes them there; the card field stays empty
        // afterwards.
        shadowOf(screen).receiveResult(ocr.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("", screen.cardNoEdit.getText().toString());
        screen.cardNoEdit.setText("4392251234567890");

        screen.phoneEdit.setText("13912345678");
        screen.phoneCodeView.performClick();
        // 59S is the countdown's first text after the code request is answered, and the button
        // stays disabled while it counts.
        Ui.waitUntil(() -> "59S".equals(screen.phoneCodeView.getText().toString()));
        assertFalse(screen.phoneCodeView.isEnabled());
        assertTrue(TestBackend.store().checkSmsCode("13912345678", "876543")); // issued to the typed phone
        screen.submitButton.performClick();
        Ui.waitUntil(screen::isFinishing);
        assertEquals("信用卡添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(886, shadowOf(screen).getResultCode());

        // This sends the add screen's 886 back to the list, which reloads and then holds two
        // cards, with the new one at index 1.
        shadowOf(list).receiveResult(new Intent(list, ActUserCreditCardValidate.class), 886, new Intent());
        Ui.waitUntil(() -> list.adapter.getData().size() == 2);
        assertEquals("招商银行", list.adapter.getData().get(1).getBankName());
    }

    @Test
    public void aSubmitBeforeTheIdNumberShowsSendsTheStoredOne() {
        ActUserCreditCard list = openList(1);
        Ui.findByText(list.getWindow().getDecorView(), "+ 添加信用卡").performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        // With requests held, the submit happens before the id-number request is answered. Once
        // both requests are released, the screen must still finish and also show the masked id.
        Ui.withRequestsHeld(() -> {
            ActUserCreditCardValidate screen = Robolectric.buildActivity(ActUserCreditCardValidate.class, add).setup().get();
            screen.cardNoEdit.setText("4392251234567890");
            screen.phoneEdit.setText("13912345678");
            screen.submitButton.performClick();
            Ui.releaseRequests();
            // the two held answers may come in either order
            Ui.waitUntil(() -> screen.isFinishing()
                    && "1101**********0011".equals(screen.idCardEdit.getText().toString()));
        });
    }

    @Test
    public void theInputChecksAndAnUnknownCard() {
        ActUserCreditCardValidate screen = openAdd(openList(1));
        // no card number: submit stays disabled
        screen.phoneEdit.setText("13912345678");
        assertFalse(screen.submitButton.isEnabled());
        screen.phoneEdit.setText("");
        // With an empty phone the code button refuses with a toast before any request is made.
        screen.phoneCodeView.performClick();
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast());

        screen.cardNoEdit.setText("9999001234567890");
        // A seven-digit phone fails the format check before the card is looked up. With a valid
        // phone, the card number starting 9999 reaches the backend, which cannot name its bank,
        // and the screen stays open.
        screen.phoneEdit.setText("1391234");
        screen.submitButton.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        screen.phoneEdit.setText("13912345678");
        screen.submitButton.performClick();
        Ui.waitUntil(() -> "无法识别该卡所属银行".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
