/*
 * Robolectric tests of the five-page merchant certification wizard, driven page by page through
 * its fragments. Each test resets the backend, grants camera and storage, and seeds customer 2's
 * examineState along with any stored ID card, bound card or account data through
 * CertificationSteps. It then logs in, builds the activity, and waits until the stored data has
 * filled the merchant page. Helpers find a page's view by fragment type, tap and settle, type and
 * read text, while openAt taps each earlier page's next button to reach a later page. The tests
 * check validation toasts, dialogs, results handed back from started activities, stored records
 * and the SP_EXAMINE_STATE preference that each finished step raises.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.FaceLivenessExpActivity;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.fragment.home.FragAuthInfoFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragCardInfoUploadFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragFaceCheckFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCAAccountFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCABasicFragment;
import com.yf.module_basetool.http.progress.DialogLoading;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.CertificationSteps;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.yf.testing.CertificationSteps.NAME;
import static com.yf.testing.CertificationSteps.answer;
import static com.yf.testing.CertificationSteps.pickRow;
import static com.yf.testing.CertificationSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 33-37: the five-step certification wizard (an orphan screen, started here as the host
 * would): ID photos, ID data, merchant information, settlement account, face check.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserMerchantCertificationTest {

    /**
     * ID number seeded through idCardGiven, so step two has a stored number to compare the typed
     * one against.
     */
    private static final String ID_CARD = "44030519920815123X";
    /**
     * Card number typed on step four and also entered on the scanner screen, so the field can be
     * checked after the scan fills it.
     */
    private static final String CARD = "6222021234567890128";

    /**
     * Set by open, or directly by the certified-merchant test; every page helper reads fragments
     * from it, so the helpers work only after the wizard has been built.
     */
    private ActUserMerchantCertification wizard;

    @Before
    public void setUp() {
        TestBackend.reset();
        // Camera and storage are granted up front so upload and face buttons go straight on; the
        // permission test later denies the camera itself.
        CertificationSteps.grantCameraAndStorage();
    }

    private ActUserMerchantCertification open(int examineState) {
        // The examine state stored on customer 2 decides which steps the wizard treats as done
        // when it loads.
        TestBackend.store().customerById(2).addProperty("examineState", examineState);
        TestBackend.loginAs("13800000002");
        // as on a phone, the first answer comes after the first layout (the stand-in waits for the store)
        synchronized (TestBackend.store()) {
            wizard = Robolectric.buildActivity(ActUserMerchantCertification.class).setup().get();
        }
        // the stored data (api_402) has reached the pages
        Ui.waitUntil(() -> !"—".equals(text(FragMerchantCABasicFragment.class, R.id.merchant_number)));
        return wizard;
    }

    /**
     * Pages are matched by fragment class, not pager position; when no attached fragment matches,
     * the test fails with the page's name.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Settling after the click lets the toasts, page changes and requests it triggers run before
     * the next assertion.
     */
    private void tap(Class<? extends Fragment> type, int id) {
        page(type).findViewById(id).performClick();
        Ui.settle();
    }

    /**
     * Sets the text without settling; the tap that follows does the settling.
     */
    private void type(Class<? extends Fragment> type, int id, String text) {
        ((EditText) page(type).findViewById(id)).setText(text);
    }

    private String text(Class<? extends Fragment> type, int id) {
        return ((TextView) page(type).findViewById(id)).getText().toString();
    }

    /**
     * A page change can wait on a backend answer, so the current item is polled rather than read
     * once.
     */
    private void waitForPage(int index) {
        Ui.waitUntil(() -> wizard.getViewPager().getCurrentItem() == index);
    }

    /**
     * Picks a named album picture for one of step one's ID-card slots, found by view id on the
     * upload page.
     */
    private void uploadFromAlbum(int slot, String name) {
        CertificationSteps.uploadFromAlbum(wizard, page(FragCardInfoUploadFragment.class).findViewById(slot), name, null);
    }

    @Test
    public void aNewCustomerGivesTheIdPhotosAndDataAndBackReturnsToThem() {
        open(0);
        // Each next tap with a photo missing names the first one missing: the front side before
        // the back side. Only with both present does the pager move on.
        tap(FragCardInfoUploadFragment.class, R.id.btn_card_info_next);
        assertEquals("请上传身份证人像面照片！", ShadowToast.getTextOfLatestToast());
        uploadFromAlbum(R.id.iv_auth_front, "front");
        tap(FragCardInfoUploadFragment.class, R.id.btn_card_info_next);
        assertEquals("请上传身份证国徽面照片！", ShadowToast.getTextOfLatestToast());
        uploadFromAlbum(R.id.iv_auth_back, "back");
        tap(FragCardInfoUploadFragment.class, R.id.btn_card_info_next);
        waitForPage(1);
        // The step-two marker in the wizard's header is selected once the pager reaches page 1.
        assertTrue(wizard.findViewById(R.id.tvStepTwo).isSelected());

        // no ID number on file: nothing to compare the typed one with, so no warning
        type(FragAuthInfoFragment.class, R.id.et_common_auth_name, "钱七");
        type(FragAuthInfoFragment.class, R.id.et_common_auth_id_no, "320102199212123453");
        type(FragAuthInfoFragment.class, R.id.et_common_auth_address, "南京市玄武区1号");
        type(FragAuthInfoFragment.class, R.id.et_start, "20210101");
        type(FragAuthInfoFragment.class, R.id.et_end, "20410101");
        tap(FragAuthInfoFragment.class, R.id.btn_common_auth_next);
        assertFalse(CertificationSteps.dialogTexts(wizard).contains("身份证信息比对失败"));
        waitForPage(2);
        // record(2) is customer 2's stored certification record; its realName and idCard show that
        // step two submitted the typed values.
        JsonObject record = CertificationSteps.record(2);
        assertEquals("钱七", record.get("realName").getAsString());
        assertEquals("320102199212123453", record.get("idCard").getAsString());

        // Each back press moves one page back, from page 2 to page 0; only a back press on the
        // first page finishes the activity.
        wizard.onBackPressed();
        wizard.onBackPressed();
        assertEquals(0, wizard.getViewPager().getCurrentItem());
        wizard.onBackPressed();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aCertifiedMerchantSeesNoStepsAndBackLeaves() {
        // Here the customer record is not edited and nothing is waited for; with SP_EXAMINE_STATE
        // 1 stored, a single back press must finish the wizard.
        TestBackend.loginAs("13800000002");
        SPTool.put(RuntimeEnvironment.getApplication(), "SP_EXAMINE_STATE", 1);
        wizard = Robolectric.buildActivity(ActUserMerchantCertification.class).setup().get();
        wizard.onBackPressed();
        assertTrue(wizard.isFinishing());
    }

    /** A returning customer whose ID card is stored: step one passes the stored photos on. */
    private void openAtStepTwo() {
        // Unlike the new-customer test, no photo is uploaded before the first next.
        CertificationSteps.idCardGiven(ID_CARD);
        open(0);
        tap(FragCardInfoUploadFragment.class, R.id.btn_card_info_next);
        waitForPage(1);
    }

    @Test
    public void stepTwoChecksAndConfirmsTheIdCardData() {
        openAtStepTwo();
        // The name starts prefilled with the stored NAME. Clearing it trips the empty-name check,
        // and the 17-character number (ID_CARD without its final X) then trips the format check.
        assertEquals(NAME, text(FragAuthInfoFragment.class, R.id.et_common_auth_name));
        type(FragAuthInfoFragment.class, R.id.et_common_auth_name, "");
        tap(FragAuthInfoFragment.class, R.id.btn_common_auth_next);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(FragAuthInfoFragment.class, R.id.et_common_auth_name, NAME);
        type(FragAuthInfoFragment.class, R.id.et_common_auth_id_no, "44030519920815123");
        tap(FragAuthInfoFragment.class, R.id.btn_common_auth_next);
        assertEquals("身份证号码格式错误！", ShadowToast.getTextOfLatestToast());

        // a number other than the card's: a warning; going on submits it
        type(FragAuthInfoFragment.class, R.id.et_common_auth_id_no, "310101198808087892");
        tap(FragAuthInfoFragment.class, R.id.btn_common_auth_next);
        // The mismatch dialog keeps the wizard on page 1 until its confirm button, matched by
        // exact text, is clicked.
        assertEquals(1, wizard.getViewPager().getCurrentItem());
        assertTrue(CertificationSteps.dialogTexts(wizard).contains("身份证信息比对失败"));
        CertificationSteps.clickInDialog(wizard, "继续,下一步");
        waitForPage(2);
        // After confirming, customer 2's stored idCard is the typed number, not the one on the
        // card.
        assertEquals("310101198808087892", TestBackend.store().customerById(2).get("idCard").getAsString());
    }

    @Test
    public void stepThreeSubmitsTheMerchantInformation() {
        openAtStepTwo();
        // With the prefilled data left as it is, next goes on to page 2.
        tap(FragAuthInfoFragment.class, R.id.btn_common_auth_next);
        waitForPage(2);
        Class<FragMerchantCABasicFragment> basic = FragMerchantCABasicFragment.class;
        // With nothing filled in, step three checks region first, then address, industry and shop
        // name; each is filled below in that order to reach the next check.
        tap(basic, R.id.merchant_next);
        assertEquals("请选择所属地区！", ShadowToast.getTextOfLatestToast());

        // The region picker takes three rows in order, province, city and district, and the field
        // joins them with two spaces.
        tap(basic, R.id.merchant_basic_area_layout);
        pickRow("广东省");
        pickRow("深圳市");
        pickRow("南山区");
        assertEquals("广东省  深圳市  南山区", text(basic, R.id.merchant_basic_area));
        tap(basic, R.id.merchant_next);
        assertEquals("请输入经营地址！", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.merchant_basic_address, "科技园南区1栋");
        tap(basic, R.id.merchant_next);
        assertEquals("请选择行业类型！", ShadowToast.getTextOfLatestToast());

        // the MCC list: search, tap a row, the result comes back
        tap(basic, R.id.merchant_basic_mcc_layout);
        // The industry list is started for a result. The test builds that screen from the captured
        // intent, filters it to one entry by a search character, and hands its result back to the
        // wizard through receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(wizard).getNextStartedActivityForResult();
        MCCActivigy mcc = Robolectric.buildActivity(MCCActivigy.class, started.intent).setup().get();
        ((EditText) mcc.findViewById(R.id.et_mcc_search)).setText("餐");
        ListView list = mcc.findViewById(R.id.lv_mcc_list);
        Ui.waitUntil(() -> list.getAdapter().getCount() == 1);
        // The list shows the name followed by the code in brackets; the form keeps only the name,
        // and the code is stored as mccCode.
        assertEquals("餐馆(5812)", list.getAdapter().getItem(0));
        list.performItemClick(list, 0, 0);
        shadowOf(wizard).receiveResult(started.intent, shadowOf(mcc).getResultCode(), shadowOf(mcc).getResultIntent());
        assertEquals("餐馆", text(basic, R.id.merchant_basic_mcc));

        tap(basic, R.id.merchant_next);
        assertEquals("请输入商户名称！", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.merchant_basic_shop_name, "李四餐馆");
        type(basic, R.id.merchant_basic_shop_simple_name, "李四");
        tap(basic, R.id.merchant_next);
        waitForPage(3);
        // Finishing step three sets SP_EXAMINE_STATE to 2, the same state openAt(2, 3) later seeds
        // on the customer.
        assertEquals(2, SPTool.getInt(wizard, "SP_EXAMINE_STATE", 0));
        JsonObject record = CertificationSteps.record(2);
        assertEquals("5812", record.get("mccCode").getAsString());
        assertEquals("广东省  深圳市  南山区", record.getAsJsonObject("authInfo").get("detailRegion").getAsString());
    }

    /** With the earlier steps done (locked), next goes straight on to the given page. */
    private void openAt(int examineState, int index) {
        CertificationSteps.idCardGiven(ID_CARD);
        open(examineState);
        // Parallel arrays: next[i] is the button on pages[i]. Tapping them in turn moves one page
        // per tap, so index taps land on page index, and index may be at most 3.
        int[] next = {R.id.btn_card_info_next, R.id.btn_common_auth_next, R.id.merchant_next};
        Class<?>[] pages = {FragCardInfoUploadFragment.class, FragAuthInfoFragment.class, FragMerchantCABasicFragment.class};
        for (int i = 0; i < index; i++) {
            // The cast is unchecked because the array holds Class<?>; each entry is a Fragment
            // subclass.
            @SuppressWarnings("unchecked") Class<? extends Fragment> page = (Class<? extends Fragment>) pages[i];
            tap(page, next[i]);
        }
        waitForPage(index);
    }

    @Test
    public void stepFourBindsTheSettlementAccountWithTheSmsCode() {
        // examineState 2 marks steps one to three as done, so the three taps lead to the account
        // page.
        openAt(2, 3);
        Class<FragMerchantCAAccountFragment> account = FragMerchantCAAccountFragment.class;
        View form = page(account);
        // Bank, opening city and branch are chosen through their pickers; the bank and branch
        // names asserted at the end come from this choice.
        CertificationSteps.chooseBankCityBranch(wizard, form.findViewById(R.id.merchant_account_bank_name),
                form.findViewById(R.id.merchant_account_bank_open_city), form.findViewById(R.id.merchant_account_bank_open_branch));
        type(account, R.id.merchant_account_number, CARD);
        type(account, R.id.merchant_account_phone_number, "13800000002");
        // After the code request the button counts down, and a text ending in the resend suffix
        // shows that the request went out.
        tap(account, R.id.merchant_account_get_code);
        Ui.waitUntil(() -> text(account, R.id.merchant_account_get_code).endsWith("S后重发"));
        type(account, R.id.merchant_account_phone_code, "123456");
        // Everything is filled except the card photo, and the photo prompt appears before the
        // wrong code 123456 is rejected, so the photo is checked first.
        tap(account, R.id.merchant_next);
        assertEquals("请上传借记卡正面照！", ShadowToast.getTextOfLatestToast());

        // the card scanner: the number read from the card fills the field and the photo is uploaded
        tap(account, R.id.merchant_bank_photo);
        // choseImage is the tag of the image-source sheet; its scan option starts the OCR camera
        // activity for a result.
        CertificationSteps.dialog(wizard, "choseImage").getDialog().findViewById(R.id.llScanPhoto).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(wizard).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(com.baidu.ocr.ui.camera.CameraActivity.class, scan.intent).setup().get();
        ((EditText) camera.findViewById(android.R.id.edit)).setText(CARD);
        camera.findViewById(android.R.id.button1).performClick();
        // Toasts are cleared first, so the success toast awaited below can only come from the
        // upload this result starts.
        ShadowToast.reset();
        shadowOf(wizard).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitForToast("照片上传成功！");
        // The number read by the scanner is written into the card-number field.
        assertEquals(CARD, text(account, R.id.merchant_account_number));

        tap(account, R.id.merchant_next);
        // Only after this rejection is the right code typed.
        waitForToast("验证码错误或已失效");
        // the code the stand-in sent: the phone's last six digits reversed
        type(account, R.id.merchant_account_phone_code, "200000");
        tap(account, R.id.merchant_next);
        waitForPage(4);
        // Binding the account raises SP_EXAMINE_STATE to 3, and the stored card carries the bank
        // and branch chosen in the pickers.
        assertEquals(3, SPTool.getInt(wizard, "SP_EXAMINE_STATE", 0));
        JsonObject card = CertificationSteps.settlementCard(2);
        assertEquals("中国工商银行", card.get("bankName").getAsString());
        assertEquals("中国工商银行深圳南山支行", card.get("bankbranchName").getAsString());
    }

    @Test
    public void stepFiveSendsTheFaceAndSubmitsForReview() {
        // With a card already bound, examineState 3 lets a single next on the account page lead to
        // the face page without filling in the account again.
        CertificationSteps.cardBound();
        openAt(3, 3);
        tap(FragMerchantCAAccountFragment.class, R.id.merchant_next);
        waitForPage(4);
        tap(FragFaceCheckFragment.class, R.id.btnNext);
        ShadowActivity.IntentForResult liveness = shadowOf(wizard).getNextStartedActivityForResult();
        // The wizard is first given a refused answer from the liveness screen, then the capture;
        // after the capture it finishes and starts the state screen.
        CertificationSteps.livenessRefused(liveness.intent);
        // behind the licence check: the capture as the liveness screen hands it back
        CertificationSteps.answerWithCapture(wizard, liveness.intent);
        Ui.waitUntil(wizard::isFinishing);
        assertEquals(MerchantCertificationStateActivity.class.getName(),
                shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        // Submitting for review sets examine state 4 in both the preference and customer 2's
        // stored record.
        assertEquals(4, SPTool.getInt(RuntimeEnvironment.getApplication(), "SP_EXAMINE_STATE", 0));
        assertEquals(4, TestBackend.store().customerById(2).get("examineState").getAsInt());
    }

    @Test
    public void aSavedBankThatIsNoLongerListedLeavesStepFourAsItIs() {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava can't deliver to a subscriber go to this handler, so a failure in the bank
        // lookup appears in the assertion below. The finally block restores the default handler
        // for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            CertificationSteps.cardBound();
            // A bank name missing from the bank list means the lookup finds no match.
            CertificationSteps.settlementCard(2).addProperty("bankName", "不存在银行");
            openAt(3, 3);
            Ui.settle();
            assertEquals("[]", errors.toString());
            // the lookup's answer is taken in: its loading dialog closes
            Dialog loading = DialogLoading.getInstance(wizard).mDialog;
            assertFalse(loading != null && loading.isShowing());
            // The saved bank name stays in the field exactly as loaded.
            assertEquals("不存在银行", text(FragMerchantCAAccountFragment.class, R.id.merchant_account_bank_name));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aPublicAccountsOpeningPermitIsUploadedWithoutACardNumber() {
        CertificationSteps.cardBound();
        // isPublicAcc 1 makes the stored account a public one, which page 3 shows in its
        // account-type field.
        CertificationSteps.settlementCard(2).addProperty("isPublicAcc", 1);
        // the merchant information of step three, with its business licence photo
        CertificationSteps.idCardGiven(ID_CARD);
        // Customer 1's merchant information is deep-copied so the edits for customer 2 leave
        // customer 1's record unchanged; kposBusinessImgPath supplies the licence photo.
        JsonObject info = CertificationSteps.record(1).getAsJsonObject("authInfo").deepCopy();
        info.addProperty("customerId", 2);
        info.addProperty("kposBusinessImgPath", "licence.jpg");
        CertificationSteps.record(2).add("authInfo", info);
        openAt(3, 3);
        assertEquals("对公", text(FragMerchantCAAccountFragment.class, R.id.merchant_type));
        tap(FragMerchantCAAccountFragment.class, R.id.merchant_bank_photo);
        View sheet = CertificationSteps.dialog(wizard, "choseImage").getDialog().getWindow().getDecorView();
        // tvShowOther reveals the further picture choices and tvChoosePhoto picks from the album;
        // no card number has been typed, yet the upload must still succeed.
        sheet.findViewById(R.id.tvShowOther).performClick();
        sheet.findViewById(R.id.tvChoosePhoto).performClick();
        ShadowToast.reset();
        CertificationSteps.answerWithPicture(wizard, CertificationSteps.picture("permit", null));
        waitForToast("照片上传成功！");
    }

    /** Answers the permission screen that the page's tap opened, as Android does. */
    private void answerPermissions(int... results) {
        // Robolectric records the permission request as an activity started for a result.
        // Answering it with the platform's permission-name and permission-result extras delivers
        // the outcome the way the system dialog would.
        ShadowActivity.IntentForResult asked = shadowOf(wizard).getNextStartedActivityForResult();
        shadowOf(wizard).receiveResult(asked.intent, Activity.RESULT_OK, new android.content.Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", shadowOf(wizard).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void stepFiveStartsTheFaceCheckOnlyOnceTheCameraIsAllowed() {
        CertificationSteps.cardBound();
        openAt(3, 3);
        tap(FragMerchantCAAccountFragment.class, R.id.merchant_next);
        waitForPage(4);
        // CAMERA is denied at the application level, and the answer marks the second of the three
        // requested permissions as denied: the toast appears and nothing is started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        tap(FragFaceCheckFragment.class, R.id.btnNext);
        answerPermissions(granted, denied, granted);
        assertEquals("权限未开启，请在系统设置中允许后重试", ShadowToast.getTextOfLatestToast());
        // answerPermissions already took the permission request off the queue, so a null here
        // means nothing else was started.
        assertEquals(null, shadowOf(wizard).getNextStartedActivityForResult());

        // asked again, and allowed: the answer reaches the page, which starts the face check
        tap(FragFaceCheckFragment.class, R.id.btnNext);
        // Granting CAMERA before answering means the check made after the answer passes too, and
        // the page then starts the face liveness screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermissions(granted, granted, granted);
        assertEquals(FaceLivenessExpActivity.class.getName(),
                shadowOf(wizard).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
