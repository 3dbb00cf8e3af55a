/*
 * Tests FragUserQualification inside ActUserMerchantCertification, for customer 1, who already has
 * front, back and hold photos stored as backend files and a public-account settlement card with
 * its permit file. setUp adds the fragment with LOGON_TYPE 1 and calls the presenter's
 * fetchMerchantCertification itself, then waits for certificationData, so every test starts from a
 * loaded page. takePhoto drives one camera round trip: it taps the slot, puts a picture at the
 * page's imagePath, answers the host's pending request and waits for the upload toast.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.testing.CertificationSteps;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 39: the qualification page (an orphan fragment; its code expects the certification wizard as
 * host, so the test adds it there with its LOGON_TYPE argument and, as a host would, has it load
 * the certification data): a corporate account must add four photos before submitting; the
 * electronic contract opens in the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class FragUserQualificationTest {

    /**
     * The host receives the activity results that the page's camera requests return.
     */
    private ActUserMerchantCertification host;
    private FragUserQualification page;

    @Before
    public void setUp() {
        TestBackend.reset();
        // Storage, the media store and the permissions have to be ready before any photo slot can
        // start the camera.
        CertificationSteps.grantCameraAndStorage();
        Store store = TestBackend.store();
        JsonObject record = CertificationSteps.record(1);
        for (String photo : new String[]{"frontPath", "backPath", "holdPath"}) {
            // Each photo field holds the backend's base address from ensureStarted followed by the
            // name putFile returns for the stored one-byte file.
            record.addProperty(photo, TestBackend.ensureStarted() + store.putFile(photo + ".jpg", new byte[]{1}));
        }
        JsonObject card = CertificationSteps.givenSettlementCard(1);
        // isPublicAcc 1 makes this a corporate account, the case in which the four photos are
        // required.
        card.addProperty("isPublicAcc", 1);
        card.addProperty("kposBankOpenPermitPath", TestBackend.ensureStarted() + store.putFile("permit.jpg", new byte[]{1}));
        TestBackend.loginAs("13800000001");
        host = Robolectric.buildActivity(ActUserMerchantCertification.class).setup().get();
        page = new FragUserQualification();
        Bundle arguments = new Bundle();
        arguments.putInt("LOGON_TYPE", 1);
        page.setArguments(arguments);
        // commitNow attaches the page at once, so its view exists before the fetch and before any
        // test looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.presenter.fetchMerchantCertification("1");
        // Blocks until the presenter's answer has filled certificationData.
        Ui.waitUntil(() -> page.certificationData != null);
    }

    private void takePhoto(int slot, String name) {
        page.getView().findViewById(slot).performClick();
        Ui.settle();
        // The camera itself never runs; the picture is moved to the path the page gave the camera
        // before its result is answered.
        CertificationSteps.picture(name, null).renameTo(new File(page.imagePath));
        // Clearing the toasts makes waitForToast match only the toast from this upload.
        ShadowToast.reset();
        // The result goes to the host activity, which hands it to the fragment that started the
        // request.
        CertificationSteps.answer(host, Activity.RESULT_OK, null);
        CertificationSteps.waitForToast("照片上传成功！");
    }

    @Test
    public void aCorporateAccountAddsTheFourPhotosThenSubmits() throws Exception {
        // Submitting with no photos reports the counter photo missing first; once counter and
        // scenes are added, the door photo is the next one reported.
        page.getView().findViewById(R.id.btn_commit_ok).performClick();
        assertEquals("请上传收银台照！", ShadowToast.getTextOfLatestToast());
        takePhoto(R.id.iv_other_counter, "counter");
        takePhoto(R.id.iv_other_scenes, "scenes");
        page.getView().findViewById(R.id.btn_commit_ok).performClick();
        assertEquals("请上传门头照！", ShadowToast.getTextOfLatestToast());
        takePhoto(R.id.iv_other_door, "door");
        takePhoto(R.id.iv_other_scenes_another, "other");
        // After the upload, the page keeps the server's address of the file, under the backend's
        // files path.
        assertTrue(page.otherScenesPhotoPath.startsWith(TestBackend.ensureStarted() + "files/"));

        page.getView().findViewById(R.id.btn_commit_ok).performClick();
        // Submitting succeeds once the customer's examineState reaches 4 in the backend.
        Ui.waitUntil(() -> TestBackend.store().customerById(1).get("examineState").getAsInt() == 4);
    }

    @Test
    public void aPhotoTakenWhileThePageIsBuiltAgainIsUploaded() {
        page.getView().findViewById(R.id.iv_other_counter).performClick();
        Ui.settle();
        CertificationSteps.picture("counter", null).renameTo(new File(page.imagePath));
        // while the camera is open, the page is built again from its saved state
        Fragment.SavedState state = host.getSupportFragmentManager().saveFragmentInstanceState(page);
        FragUserQualification again = new FragUserQualification();
        again.setArguments(page.getArguments());
        again.setInitialSavedState(state);
        host.getSupportFragmentManager().beginTransaction().remove(page).add(android.R.id.content, again).commitNow();
        ShadowToast.reset();
        // The result goes straight to the new instance, so the upload can only succeed if the
        // saved state carried the pending photo over.
        again.onActivityResult(777, Activity.RESULT_OK, null);
        CertificationSteps.waitForToast("照片上传成功！");
        assertTrue(again.counterPhotoPath.startsWith(TestBackend.ensureStarted() + "files/"));
    }

    @Test
    public void theContractOpensInTheWebPage() {
        page.getView().findViewById(R.id.iv_contract_contet).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(PublicX5WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The contract address is built on the backend's base address with the merchant's full
        // name as a query parameter.
        assertTrue(web.getStringExtra("url").startsWith(TestBackend.ensureStarted() + "html/e_agreement.html?mercFullName="));
    }
}
