/*
 * Robolectric tests for the settlement card change screen. open fills the intent with the current
 * card's extras, as the settlement info page sends them, or leaves them out. The main test walks
 * the flow in its required order. The bank comes back as an activity result from the bank search,
 * and the province and city come from the picker. The branch search needs both and reports its
 * pick straight to the screen. Then come the card number, SMS code, camera photo and bind, after
 * which the store is checked for the new default card. The other tests cover a bank name that
 * matches no bank, the order of the input checks, and a missing photo or wrong code.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.dialog.PolicyDialogFragment;
import com.yf.module_basetool.http.progress.DialogLoading;
import com.yf.testing.CertificationSteps;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.ui.activity.ActCommonBankCardSource;
import com.yf.user_app_common.ui.activity.SelectBranchBankActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 28: change the settlement card: bank (bank search), province and city (the picker, api_ls_005),
 * branch (branch search), reserved phone and SMS code (api_002), the card's photo (api_007), bind
 * (api_407). The screen is opened as the settlement info page opens it, with the current card.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceCardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
    }

    /** Opens the screen with the current card's extras (its photo's path), or with none (null). */
    private BalanceCardActivity open(String imgPath) {
        Intent intent = new Intent(app, BalanceCardActivity.class);
        // null leaves out every extra so the screen starts blank; an empty string still sets the
        // card extras but gives no usable photo, as aPhotoIsNeededAndAWrongCodeIsRefused shows.
        if (imgPath != null) {
            intent.putExtra("imgPath", imgPath);
            intent.putExtra("bankcard_id", "6222021234567890123");
            intent.putExtra("bank_phone", "13800000001");
            intent.putExtra("bank_branch", "中国工商银行北京东城支行");
            intent.putExtra("paybankNo", "102100000030");
            intent.putExtra("bank_name", "中国工商银行");
            intent.putExtra("province", "北京市");
            intent.putExtra("province_id", "110000");
            intent.putExtra("city", "北京市");
            intent.putExtra("city_id", "110100");
        }
        BalanceCardActivity screen = Robolectric.buildActivity(BalanceCardActivity.class, intent).setup().get();
        Ui.settle();
        return screen;
    }

    private static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void changeTheSettlementCard() throws Exception {
        BalanceCardActivity screen = open("");
        // The city field joins province and city from the extras with no separator.
        assertEquals("北京市北京市", text(screen, R.id.merchant_account_bank_open_city).getText().toString());

        // bank: the bank search, opened for a result
        text(screen, R.id.merchant_account_bank_name).performClick();
        // The bank search is started for a result, with request code 999.
        ShadowActivity.IntentForResult bankPick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(999, bankPick.requestCode);
        ActCommonBankCardSource source = Robolectric.buildActivity(ActCommonBankCardSource.class, bankPick.intent).setup().get();
        // Waits for the bank list's first page of 20 before tapping; row 6 is the bank asserted
        // below.
        Ui.waitUntil(() -> source.adapter.getData().size() == 20);
        source.recyclerView.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Robolectric does not pass results between activities by itself, so the search's result
        // code and intent are handed back to the screen by hand.
        shadowOf(screen).receiveResult(bankPick.intent, shadowOf(source).getResultCode(), shadowOf(source).getResultIntent());
        assertEquals("招商银行", text(screen, R.id.merchant_account_bank_name).getText().toString());

        // province then city in the picker
        text(screen, R.id.merchant_account_bank_open_city).performClick();
        // Province first, then city; the city's code is what the branch search receives below.
        CertificationSteps.pickRow("广东省");
        CertificationSteps.pickRow("深圳市");
        assertEquals("广东省深圳市", text(screen, R.id.merchant_account_bank_open_city).getText().toString());

        // branch: the branch search of that bank and city, answered on the bus
        text(screen, R.id.merchant_account_bank_open_branch).performClick();
        // The branch search is started as a plain activity, not for a result, so no receiveResult
        // follows the pick.
        Intent branchIntent = shadowOf(app).getNextStartedActivity();
        // The city code of the city picked above.
        assertEquals("440300", branchIntent.getStringExtra("city_code"));
        SelectBranchBankActivity branches = Robolectric.buildActivity(SelectBranchBankActivity.class, branchIntent).setup().get();
        // Only one branch matches the chosen bank and city in the seeded data.
        Ui.waitUntil(() -> branches.getMAdapter().getData().size() == 1);
        ((android.support.v7.widget.RecyclerView) branches.findViewById(com.yf.user_app_common.R.id.rvBranchBankList))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("招商银行深圳分行营业部", text(screen, R.id.merchant_account_bank_open_branch).getText().toString());

        text(screen, R.id.merchant_account_number).setText("6225880987654321");
        text(screen, R.id.merchant_account_get_code).performClick();
        // The countdown label shows that the code request succeeded and the button is waiting out
        // its resend delay.
        Ui.waitUntil(() -> "59S后重发".equals(text(screen, R.id.merchant_account_get_code).getText().toString()));
        text(screen, R.id.merchant_account_phone_code).setText("100000"); // 13800000001: last six digits reversed

        // the card's photo: permission explanation, camera (on a device with its storage), upload
        CertificationSteps.grantCameraAndStorage();
        screen.findViewById(R.id.merchant_bank_photo).performClick();
        Ui.settle();
        ((PolicyDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("callpolicy"))
                .getView().findViewById(R.id.btn_common_dialog_policy_ok).performClick();
        Ui.settle();
        // The camera is started for a result with request code 779, and the capture is expected at
        // the path held in the screen's photoPath field.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(779, camera.requestCode);
        // photoPath is private, so reflection reads it; a small JPEG is written there, as a camera
        // app would, before RESULT_OK is returned.
        Field photoPath = BalanceCardActivity.class.getDeclaredField("photoPath");
        photoPath.setAccessible(true);
        File photo = new File((String) photoPath.get(screen));
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null result intent is enough because the screen takes the photo from photoPath.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The upload is asynchronous, and its success toast marks the photo as attached.
        Ui.waitUntil(() -> "照片上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.merchant_next).performClick();
        // The screen finishes once the backend accepts the bind.
        Ui.waitUntil(screen::isFinishing);
        JsonObject card = Store.find(TestBackend.store().list("bankCards"), "account", "6225880987654321");
        // The new card is the default and carries the chosen branch's name and clearing number.
        assertEquals(1, card.get("isDefault").getAsInt());
        assertEquals("招商银行深圳分行营业部", card.get("bankbranchName").getAsString());
        assertEquals("308584000013", card.get("paybankNo").getAsString());
        // The stored photo path begins with the address ensureStarted returns, so it points at the
        // uploaded file rather than the local one.
        assertTrue(card.get("kposBankFrontPath").getAsString().startsWith(TestBackend.ensureStarted()));
        // The customer's previous card, id 101, is no longer the default.
        assertEquals(0, Store.find(TestBackend.store().list("bankCards"), "bankCardId", "101").get("isDefault").getAsInt());
    }

    @Test
    public void aBankNameThatFindsNoBankLeavesTheScreenAsItIs() {
        List<Throwable> errors = new ArrayList<>();
        // RxJava sends errors it cannot deliver to this handler; collecting them lets the test
        // assert that the empty lookup raised none.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            BalanceCardActivity screen = Robolectric.buildActivity(BalanceCardActivity.class,
                    new Intent(app, BalanceCardActivity.class).putExtra("bank_name", "不存在银行")).setup().get();
            Ui.settle();
            // An empty list means the bank lookup that matched nothing raised no error.
            assertEquals("[]", errors.toString());
            // the lookup's answer is taken in: its loading dialog closes
            Dialog loading = DialogLoading.getInstance(screen).mDialog;
            // mDialog may never have been created, so null counts as closed.
            assertFalse(loading != null && loading.isShowing());
            // The bank name from the extra stays as given.
            assertEquals("不存在银行", text(screen, R.id.merchant_account_bank_name).getText().toString());
        } finally {
            // Resetting the handler in finally restores RxJava's default handling even if an
            // assertion failed.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void theInputChecksInTheirOrder() {
        BalanceCardActivity screen = open(null);
        // With no extras every field is empty, so each tap fails on the check guarding its action:
        // the city needs a bank, the branch needs a city, the code needs a phone, and next needs a
        // card number.
        text(screen, R.id.merchant_account_bank_open_city).performClick();
        assertEquals("请先选择开户行！", ShadowToast.getTextOfLatestToast());
        text(screen, R.id.merchant_account_bank_open_branch).performClick();
        assertEquals("请先选择开户地！", ShadowToast.getTextOfLatestToast());
        text(screen, R.id.merchant_account_get_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.merchant_next).performClick();
        assertEquals("请输入银行卡号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoIsNeededAndAWrongCodeIsRefused() {
        BalanceCardActivity screen = open("");
        // A code is typed so that the missing photo is the reason next is refused.
        text(screen, R.id.merchant_account_phone_code).setText("123456");
        screen.findViewById(R.id.merchant_next).performClick();
        assertEquals("请上传借记卡正面照！", ShadowToast.getTextOfLatestToast());

        // A photo path under the address ensureStarted returns passes the photo check, so the bind
        // reaches the backend and the code is judged there.
        BalanceCardActivity withPhoto = open(TestBackend.ensureStarted() + "files/card.jpg");
        text(withPhoto, R.id.merchant_account_phone_code).setText("123456");
        withPhoto.findViewById(R.id.merchant_next).performClick();
        // The wrong code is refused only when the backend answers, hence the wait.
        Ui.waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused bind keeps the screen open.
        assertFalse(withPhoto.isFinishing());
    }
}
