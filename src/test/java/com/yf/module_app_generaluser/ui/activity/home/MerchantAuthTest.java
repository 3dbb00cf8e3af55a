/*
 * Robolectric tests for the three-step certification wizard, opened through its route by customer
 * 2. open logs in, navigates, takes the started intent and builds MerchantAuth while holding the
 * store's lock, so the screen's first answer can only arrive after setup has laid it out.
 * CertificationSteps supplies the shared steps: seeding an ID card or a bound card, uploads,
 * pickers and dialog lookups. The tests cover step one's storing and checks, a recreated screen,
 * and step two's card authentication, binding and drawn placeholder card. They end with step
 * three's face photo and the state page, where the review outcome is polled for.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.CertificationSteps;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.yf.testing.CertificationSteps.answer;
import static com.yf.testing.CertificationSteps.answerWithPicture;
import static com.yf.testing.CertificationSteps.choosePhotoSource;
import static com.yf.testing.CertificationSteps.picture;
import static com.yf.testing.CertificationSteps.dialogText;
import static com.yf.testing.CertificationSteps.text;
import static com.yf.testing.CertificationSteps.type;
import static com.yf.testing.CertificationSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 29-31: the three-step certification wizard (route /user/ActUserMerchantCertification) run
 * by the new user (customer 2): the ID card, the settlement card, the face photo, then the state
 * page while the review runs.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantAuthTest {

    /**
     * Shared with CertificationSteps, so the name it seeds and the name typed here agree.
     */
    static final String NAME = CertificationSteps.NAME;
    /**
     * Accepted by the ID check; the same digits ending in 1 instead of X are refused as a format
     * error in stepOneChecksItsFields.
     */
    static final String ID_CARD = "44030519920815123X";
    /**
     * Passes card authentication; the same prefix ending in 123 fails it in stepTwoChecksTheCard.
     */
    static final String CARD = "6222021234567890128";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        // Granted before each test, so the photo steps go straight to choosing a picture.
        CertificationSteps.grantCameraAndStorage();
    }

    private MerchantAuth open() {
        TestBackend.loginAs("13800000002");
        // ARouter only starts the activity; Robolectric records the intent without creating the
        // activity, so it is taken from the shadow application and built by hand.
        ARouter.getInstance().build("/user/ActUserMerchantCertification").navigation();
        Ui.settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MerchantAuth auth;
        // as on a phone, the first answer comes after the first layout (the stand-in waits for the store)
        synchronized (TestBackend.store()) {
            auth = Robolectric.buildActivity(MerchantAuth.class, intent).setup().get();
        }
        Ui.settle();
        return auth;
    }

    private static void uploadFromAlbum(MerchantAuth auth, int slot, String name, String cardNumber) {
        CertificationSteps.uploadFromAlbum(auth, auth.findViewById(slot), name, cardNumber);
    }

    private static void fillStepOne(MerchantAuth auth, String idCard) {
        // Dates are typed as yyyyMMdd, with the end after the start.
        type(auth, R.id.etIdCardName, NAME);
        type(auth, R.id.etIdCardNo, idCard);
        type(auth, R.id.etIdCardAddress, "深圳市南山区科技园1号");
        type(auth, R.id.etIdCardStartDate, "20200101");
        type(auth, R.id.etIdCardEndDate, "20400101");
    }

    @Test
    public void stepOneStoresTheIdCardAndBackReturnsToIt() {
        MerchantAuth auth = open();
        // Both ID photos come first, since a new user without them is refused (see
        // stepOneChecksItsFields).
        uploadFromAlbum(auth, R.id.ivIdCardFront, "front", null);
        uploadFromAlbum(auth, R.id.ivIdCardBack, "back", null);
        fillStepOne(auth, ID_CARD);
        auth.findViewById(R.id.btnGoStepTwo).performClick();
        // The move to step two happens only after the backend has stored the ID card, hence the
        // wait.
        Ui.waitUntil(() -> auth.getViewPager().getCurrentItem() == 1);

        JsonObject customer = TestBackend.store().customerById(2);
        assertEquals(ID_CARD, customer.get("idCard").getAsString());
        assertEquals(NAME, customer.get("realName").getAsString());
        // The step header marks the current step by its selected state.
        assertTrue(auth.findViewById(R.id.tvStepTwo).isSelected());

        // Back first returns to the previous page and unselects the step header; only on the first
        // page does it finish the wizard.
        auth.onBackPressed();
        assertEquals(0, auth.getViewPager().getCurrentItem());
        assertTrue(!auth.findViewById(R.id.tvStepTwo).isSelected());
        auth.onBackPressed();
        assertTrue(auth.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsTheNextAnswerOnItsSteps() {
        // Seeds the ID card, so the wizard fills step one from what is stored.
        CertificationSteps.idCardGiven(ID_CARD);
        TestBackend.loginAs("13800000002");
        ARouter.getInstance().build("/user/ActUserMerchantCertification").navigation();
        Ui.settle();
        ActivityController<MerchantAuth> controller;
        synchronized (TestBackend.store()) {
            // Built under the lock, as in open.
            controller = Robolectric.buildActivity(MerchantAuth.class, shadowOf(app).getNextStartedActivity()).setup();
        }
        Ui.waitUntil(() -> NAME.equals(text(controller.get(), R.id.etIdCardName)));
        // Both the certification record and the customer row get the new name, so the rebuilt
        // screen shows it whichever of the two it reads.
        CertificationSteps.record(2).addProperty("realName", "王五");
        TestBackend.store().customerById(2).addProperty("realName", "王五");
        synchronized (TestBackend.store()) {
            // recreate rebuilds the activity under the lock, so the rebuilt screen's first answer
            // again arrives after its layout.
            controller.recreate();
        }
        // The rebuilt step shows the changed name rather than the text kept from before
        // recreation.
        Ui.waitUntil(() -> "王五".equals(text(controller.get(), R.id.etIdCardName)));
    }

    @Test
    public void stepOneChecksItsFields() {
        // a returning user sees what was stored; an ID number that is another merchant's is refused
        TestBackend.store().customerById(1).addProperty("idCard", "110101199003070011");
        CertificationSteps.idCardGiven(ID_CARD);
        MerchantAuth auth = open();
        Ui.waitUntil(() -> NAME.equals(text(auth, R.id.etIdCardName)));
        // The checks run in order: empty name, then ID format, both on the spot, then the
        // backend's check that the number is free.
        type(auth, R.id.etIdCardName, "");
        auth.findViewById(R.id.btnGoStepTwo).performClick();
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etIdCardName, NAME);
        type(auth, R.id.etIdCardNo, "440305199208151231");
        auth.findViewById(R.id.btnGoStepTwo).performClick();
        assertEquals("身份证号码格式错误！", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etIdCardNo, "110101199003070011");
        auth.findViewById(R.id.btnGoStepTwo).performClick();
        // The duplicate is refused by the backend, so the toast is awaited, and the pager stays on
        // step one.
        waitForToast("该身份证号已被其他商户使用");
        assertEquals(0, auth.getViewPager().getCurrentItem());

        // a new user without the photos
        TestBackend.reset();
        MerchantAuth fresh = open();
        fillStepOne(fresh, ID_CARD);
        fresh.findViewById(R.id.btnGoStepTwo).performClick();
        assertEquals("请上传身份证人像面照片！", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the wizard for a customer whose ID card is stored and goes on to step two. */
    private MerchantAuth openAtStepTwo() {
        // With the ID card seeded, the stored photos and fields pass step one, so one tap moves
        // on.
        CertificationSteps.idCardGiven(ID_CARD);
        MerchantAuth auth = open();
        Ui.waitUntil(() -> NAME.equals(text(auth, R.id.etIdCardName)));
        auth.findViewById(R.id.btnGoStepTwo).performClick();
        Ui.waitUntil(() -> auth.getViewPager().getCurrentItem() == 1);
        return auth;
    }

    private static void chooseBankCityBranch(MerchantAuth auth) {
        CertificationSteps.chooseBankCityBranch(auth, auth.findViewById(R.id.tvBankName),
                auth.findViewById(R.id.tvBankOpenCity), auth.findViewById(R.id.tvBankOpenBranch));
        // The picked province and city are joined with a space here, not run together as on the
        // card change screen.
        assertEquals("广东省 深圳市", text(auth, R.id.tvBankOpenCity));
    }

    @Test
    public void stepTwoAuthenticatesAndBindsTheSettlementCard() {
        MerchantAuth auth = openAtStepTwo();
        // The number read from the photo, given with spaces, matches the typed number, so no
        // comparison dialog appears and the bind goes ahead.
        uploadFromAlbum(auth, R.id.ivBankCardPhoto, "card", "6222 0212 3456 7890 128");
        type(auth, R.id.etBankCardNo, CARD);
        chooseBankCityBranch(auth);
        type(auth, R.id.etMobile, "13800000002");
        auth.findViewById(R.id.btnGoStepThree).performClick();
        Ui.waitUntil(() -> auth.getViewPager().getCurrentItem() == 2);

        // Binding sets the examine state to 3 both in preferences and on the customer row.
        assertEquals(3, SPTool.getInt(auth, "SP_EXAMINE_STATE", 0));
        JsonObject customer = TestBackend.store().customerById(2);
        assertEquals(3, customer.get("examineState").getAsInt());
        JsonObject card = CertificationSteps.settlementCard(2);
        assertEquals(CARD, card.get("account").getAsString());
        assertEquals("中国工商银行深圳南山支行", card.get("bankbranchName").getAsString());
        assertEquals("深圳市", card.get("bankCity").getAsString());
        // The stored photo path is a URL on the local backend, so the image was uploaded.
        assertTrue(card.get("kposBankFrontPath").getAsString().startsWith("http://127.0.0.1"));
    }

    @Test
    public void withoutACardPhotoTheTypedNumberIsDrawnOnAPlaceholderCardAndBound() {
        MerchantAuth auth = openAtStepTwo();
        type(auth, R.id.etBankCardNo, CARD);
        chooseBankCityBranch(auth);
        type(auth, R.id.etMobile, "13800000002");
        // the placeholder card is not laid out yet on the first tap: nothing to save, try again
        auth.findViewById(R.id.btnGoStepThree).performClick();
        assertEquals("银行卡图片保存失败，请重试", ShadowToast.getTextOfLatestToast());
        Ui.settle();
        // Once the placeholder card is laid out it can be saved: this tap only uploads it, and the
        // next tap binds.
        auth.findViewById(R.id.btnGoStepThree).performClick();
        waitForToast("照片上传成功！");
        auth.findViewById(R.id.btnGoStepThree).performClick();
        Ui.waitUntil(() -> auth.getViewPager().getCurrentItem() == 2);
        JsonObject card = CertificationSteps.settlementCard(2);
        assertEquals(CARD, card.get("account").getAsString());
        assertTrue(card.get("kposBankFrontPath").getAsString().startsWith("http://127.0.0.1"));
    }

    @Test
    public void stepTwoChecksTheCard() {
        MerchantAuth auth = openAtStepTwo();
        // An empty number and then one too short each get their own toast before anything is sent.
        auth.findViewById(R.id.btnGoStepThree).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etBankCardNo, "622202123");
        auth.findViewById(R.id.btnGoStepThree).performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());

        // a number that no bank issued fails the card authentication; binding it anyway is refused
        String wrong = "6222021234567890123";
        uploadFromAlbum(auth, R.id.ivBankCardPhoto, "wrong", wrong);
        type(auth, R.id.etBankCardNo, wrong);
        chooseBankCityBranch(auth);
        type(auth, R.id.etMobile, "13800000002");
        auth.findViewById(R.id.btnGoStepThree).performClick();
        // The authentication failure comes back from the backend as a dialog, so its text is
        // polled.
        Ui.waitUntil(() -> "银行卡号有误，请核对后重新输入".equals(dialogText(R.id.tvContent)));
        assertEquals("鉴权失败", dialogText(R.id.tvTitle));
        // The right button goes on anyway; the backend refuses the bind and the wizard stays on
        // step two.
        ShadowDialog.getLatestDialog().findViewById(R.id.btRight).performClick();
        waitForToast("银行卡未通过鉴权，请核对卡号与身份信息");
        assertEquals(1, auth.getViewPager().getCurrentItem());

        // the typed number differs from the one read on the photo: a warning, going on still binds
        type(auth, R.id.etBankCardNo, CARD);
        // The photo still holds the wrong number, so the typed one differs and the comparison
        // dialog shows at once, before any request.
        auth.findViewById(R.id.btnGoStepThree).performClick();
        assertEquals("银行卡号对比失败", dialogText(R.id.tvTitle));
        // Going on past the warning binds the typed card and moves to step three.
        ShadowDialog.getLatestDialog().findViewById(R.id.btRight).performClick();
        Ui.waitUntil(() -> auth.getViewPager().getCurrentItem() == 2);
    }

    /** From step one (locked once the card is bound) straight on to the face step's photo sheet. */
    private MerchantAuth openAtStepThree(String idCard, int source) {
        // With the ID card and a bound card both seeded, step one is locked and each step button
        // only moves the pager forward.
        CertificationSteps.idCardGiven(idCard);
        CertificationSteps.cardBound();
        MerchantAuth auth = open();
        // Waits for both the bound state in preferences and the filled name, so the step buttons
        // act on loaded data.
        Ui.waitUntil(() -> SPTool.getInt(auth, "SP_EXAMINE_STATE", 0) == 3
                && NAME.equals(text(auth, R.id.etIdCardName)));
        auth.findViewById(R.id.btnGoStepTwo).performClick();
        auth.findViewById(R.id.btnGoStepThree).performClick();
        Ui.settle();
        assertEquals(2, auth.getViewPager().getCurrentItem());
        auth.findViewById(R.id.btnGoFaceLive).performClick();
        // source is the view id of the photo source to choose: capture or gallery.
        choosePhotoSource(auth, source);
        return auth;
    }

    /** The state page the wizard went on to, after it closed. */
    private MerchantCertificationStateActivity statePage(MerchantAuth auth) {
        // The wizard finishes after the face step and starts the state page, with the customer's
        // examine state set to 4.
        Ui.waitUntil(auth::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MerchantCertificationStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, TestBackend.store().customerById(2).get("examineState").getAsInt());
        return Robolectric.buildActivity(MerchantCertificationStateActivity.class, next).setup().get();
    }

    @Test
    public void stepThreeLivenessIsRefusedACapturedPhotoIsSentAndTheReviewCertifies() {
        MerchantAuth auth = openAtStepThree(ID_CARD, R.id.llScanPhoto);
        org.robolectric.shadows.ShadowActivity.IntentForResult liveness = shadowOf(auth).getNextStartedActivityForResult();
        // Requests started from a fragment carry extra bits above the low 16, so only the low 16
        // are compared with 666.
        assertEquals(666, liveness.requestCode & 0xffff);
        CertificationSteps.livenessRefused(liveness.intent);
        // behind the licence check: the capture as the liveness screen hands it back
        CertificationSteps.answerWithCapture(auth, liveness.intent);

        MerchantCertificationStateActivity state = statePage(auth);
        assertEquals("审核中", text(state, R.id.user_home_merchant_review_tips));
        // The state page polls until the review certifies; then the examine state in preferences
        // is 1 and the button offers binding a terminal.
        Ui.waitUntil(() -> "认证成功".equals(text(state, R.id.user_home_merchant_review_tips)));
        assertEquals(1, SPTool.getInt(state, "SP_EXAMINE_STATE", 0));
        assertEquals("去绑定激活终端", text(state, R.id.mBt_next_step));
        state.finish();
    }

    @Test
    public void aGalleryFacePhotoWhoseReviewFailsShowsTheReason() {
        // A different ID number, which the seeded review refuses with a reason.
        MerchantAuth auth = openAtStepThree("440305198505204567", R.id.tvChoosePhoto);
        Intent picker = shadowOf(auth).getNextStartedActivity();
        // The gallery picker is built from the started intent, given a picture and confirmed with
        // the dialog's positive button.
        Activity photoSelect = Robolectric.buildActivity(cn.finalteam.galleryfinal.PhotoSelectActivity.class, picker).setup().get();
        answerWithPicture(photoSelect, picture("face", null));
        photoSelect.findViewById(android.R.id.button1).performClick();

        MerchantCertificationStateActivity state = statePage(auth);
        Ui.waitUntil(() -> "认证失败".equals(text(state, R.id.user_home_merchant_review_tips)));
        // The reason is shown after a label prefix, and the button offers certifying again.
        Ui.waitUntil(() -> text(state, R.id.tips_state).equals("失败原因：身份证照片不清晰，请重新拍摄上传"));
        assertEquals("重新认证", text(state, R.id.mBt_next_step));
        state.finish();
    }
}
