/*
 * Steps shared by the certification tests: methods that put customers into a given state in the
 * TestBackend store, and methods that act on the screens as a user would. The state methods edit
 * the customer, certification and bank-card records in place, so they must run before the screen
 * under test loads them. The screen steps follow one pattern: tap, let Ui.settle run what is
 * pending, answer whatever was started for a result, then wait for a toast or for a picker row.
 * grantCameraAndStorage, with LegacyMediaStore, has to run before any photo slot is used.
 */
package com.yf.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.FaceLivenessExpActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the certification screens, and the stand-in's state they start from. */
public final class CertificationSteps {

    /**
     * The real name given to customer 2 and copied into that customer's certification record.
     */
    public static final String NAME = "李四";

    private CertificationSteps() {
    }

    /** Customer 2 as step one leaves them: the ID card stored. */
    public static void idCardGiven(String idCard) {
        // Writes the name and ID number to the customer record and adds a matching certification
        // record whose photo paths are bare file names.
        JsonObject customer = TestBackend.store().customerById(2);
        customer.addProperty("realName", NAME);
        customer.addProperty("idCard", idCard);
        JsonObject record = new JsonObject();
        record.addProperty("customerId", 2);
        record.addProperty("realName", NAME);
        record.addProperty("idCard", idCard);
        record.addProperty("address", "深圳市南山区科技园1号");
        record.addProperty("expiryDateBegin", "20200101");
        record.addProperty("expiryDateEnd", "20400101");
        record.addProperty("frontPath", "front.jpg");
        record.addProperty("backPath", "back.jpg");
        TestBackend.store().list("certifications").add(record);
    }

    /** The customer's settlement card (the default type-1 card of "bankCards"), or null. */
    public static JsonObject settlementCard(int customerId) {
        // A card counts only when it belongs to the customer, is of type 1 and is marked default;
        // the first card that matches is returned.
        for (com.google.gson.JsonElement e : TestBackend.store().list("bankCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("customerId").getAsInt() == customerId && c.get("type").getAsInt() == 1
                    && c.get("isDefault").getAsInt() == 1) return c;
        }
        return null;
    }

    /** The customer's settlement card, added (a card in Beijing) when the cards data has none. */
    public static JsonObject givenSettlementCard(int customerId) {
        // An existing card is reused, so calling this twice never adds a second default card.
        JsonObject card = settlementCard(customerId);
        if (card != null) return card;
        card = new JsonObject();
        card.addProperty("customerId", customerId);
        card.addProperty("type", 1);
        card.addProperty("accountType", 1);
        card.addProperty("isDefault", 1);
        card.addProperty("account", "6222021234567890128");
        card.addProperty("bankName", "中国工商银行");
        // The card's mobile is copied from the customer record, so the customer must already have
        // a mobile.
        card.addProperty("bankMobile", TestBackend.store().customerById(customerId).get("mobile").getAsString());
        card.addProperty("bankProvince", "北京市");
        card.addProperty("bankProvinceCode", "110000");
        card.addProperty("bankCity", "北京市");
        card.addProperty("bankCityCode", "110100");
        card.addProperty("bankbranchName", "中国工商银行北京东城支行");
        card.addProperty("paybankNo", "102100000030");
        TestBackend.store().list("bankCards").add(card);
        return card;
    }

    /** Customer 2 as step two leaves them: the settlement card bound. */
    public static void cardBound() {
        givenSettlementCard(2);
        TestBackend.store().customerById(2).addProperty("examineState", 3);
    }

    /** The customer's certification record in the stand-in. */
    public static JsonObject record(int customerId) {
        // Certification records hold customerId as a number, but the lookup is by its text, such
        // as "2".
        return com.yf.backend.Store.find(TestBackend.store().list("certifications"), "customerId", String.valueOf(customerId));
    }

    /** A picture file; with a card number, the number printed on it (what the OCR stand-in reads). */
    public static File picture(String name, String cardNumber) {
        // The file goes to the cache directory under name plus ".jpg", so the same name overwrites
        // the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // A 64 by 40 picture filled with a single colour, saved as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (cardNumber != null) {
                // The card number goes into a side file with the picture's path plus ".txt", which
                // the OCR service reads.
                try (FileOutputStream txt = new FileOutputStream(file.getPath() + ".txt")) {
                    txt.write(cardNumber.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** A phone with its storage mounted, camera and storage permissions granted. */
    public static void grantCameraAndStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Registers LegacyMediaStore under the media store's authority, so inserts from the camera
        // screens reach it.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new LegacyMediaStore());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The phone's media store as an app targeting API 28 sees it: the camera screens insert their
     * output file by its path (the DATA column), which Robolectric's own media store refuses.
     */
    public static final class LegacyMediaStore extends android.content.ContentProvider {
        /**
         * Counts inserts; each insert gets the next number from 1 up, and numbers are never
         * reused.
         */
        private int nextId;

        @Override public boolean onCreate() { return true; }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Stores nothing and ignores the values; it only returns the given address with a new
            // number appended, so the insert succeeds.
            return android.net.Uri.withAppendedPath(uri, String.valueOf(++nextId));
        }

        /**
         * Queries get null, and delete and update change nothing.
         */
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The shown dialog fragment with this tag. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Settles first, so that a fragment transaction that was only just requested has run
        // before the lookup.
        Ui.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog == null) throw new AssertionError("no dialog " + tag);
        return dialog;
    }

    /** In the photo sheet: "other ways", then the album (or the camera), then agree to the note. */
    public static void choosePhotoSource(FragmentActivity activity, int sourceId) {
        // The photo sheet is the dialog fragment tagged "choseImage"; its view comes from the
        // dialog's window.
        View sheet = dialog(activity, "choseImage").getDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.tvShowOther).performClick();
        sheet.findViewById(sourceId).performClick();
        agreePolicy(activity);
    }

    public static void agreePolicy(FragmentActivity activity) {
        // The note is the dialog fragment tagged "callpermission"; agreeing lets the chosen source
        // open.
        dialog(activity, "callpermission").getDialog().findViewById(R.id.btn_common_dialog_policy_ok).performClick();
        Ui.settle();
    }

    /** Taps the photo slot, picks the picture from the album, waits for its upload. */
    public static void uploadFromAlbum(FragmentActivity activity, View slot, String name, String cardNumber) {
        slot.performClick();
        choosePhotoSource(activity, R.id.tvChoosePhoto);
        // Clearing the toasts before answering makes the wait below match only the toast from this
        // upload.
        ShadowToast.reset();
        answerWithPicture(activity, picture(name, cardNumber));
        waitForToast("照片上传成功！");
    }

    /**
     * The bank from the bank list (中国工商银行), the city from the picker (广东省 深圳市), the branch
     * from the branch list, which answers on the bus.
     */
    public static void chooseBankCityBranch(FragmentActivity activity, View bank, View city, View branch) {
        bank.performClick();
        Intent answer = new Intent().putExtra("bank_name", "中国工商银行").putExtra("bank_code", "ICBC");
        // answer returns the intent it answered, so the check confirms that the tap opened the
        // bank list and not another screen.
        if (!answer(activity, Activity.RESULT_OK, answer).getComponent().getClassName().endsWith("ActCommonBankCardSource")) {
            throw new AssertionError("not the bank list");
        }
        city.performClick();
        // The province is picked first; the city row then appears once the picker's answer comes.
        pickRow("广东省");
        pickRow("深圳市");
        branch.performClick();
        Ui.settle();
        Intent branches = shadowOf(activity).getNextStartedActivity();
        // The branch list must be asked for the code of the city just picked; a different code
        // means an earlier step did not take.
        if (!"440300".equals(branches.getStringExtra("city_code"))) throw new AssertionError("branches of another city");
        // The branch screen is never built; the choice is posted on RxBus2 as that screen would
        // post it.
        com.yf.module_basetool.event.RxBus2.getDefault().post(
                new com.yf.module_bean.publicbean.SelectBranchBankBean(0, "中国工商银行深圳南山支行", "102584000018"));
        Ui.settle();
    }

    /** Answers the screen the activity (or one of its fragments) last started for a result. */
    public static Intent answer(Activity activity, int resultCode, Intent data) {
        Ui.settle();
        // Consumes the oldest start made for a result; without one, the test fails here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) throw new AssertionError("nothing started for a result");
        // The result is matched to the request by its intent, so it reaches the activity, or the
        // fragment, that made it.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        Ui.settle();
        return started.intent;
    }

    /** Answers the album (or the camera's file) with the picture. */
    public static Intent answerWithPicture(Activity activity, File picture) {
        // The album's answer is the picture's file address as the intent data.
        return answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Opens the liveness screen started with this intent: the face SDK refused its licence, which it shows. */
    public static void livenessRefused(Intent intent) {
        FaceLivenessExpActivity liveness = Robolectric.buildActivity(FaceLivenessExpActivity.class, intent).setup().get();
        // The screen must show the refusal message in android.R.id.message and stay open.
        if (!"人脸识别SDK未初始化".equals(text(liveness, android.R.id.message)) || liveness.isFinishing()) {
            throw new AssertionError("liveness screen did not show the refusal");
        }
    }

    /** Answers the liveness request as FaceLivenessExpActivity does after a capture: code 1, the face in IntentUtils. */
    public static void answerWithCapture(Activity activity, Intent liveness) {
        try {
            // The face is stored in the IntentUtils singleton as unwrapped Base64 of the JPEG
            // bytes, where the requesting screen reads it.
            byte[] jpeg = java.nio.file.Files.readAllBytes(picture("face", null).toPath());
            IntentUtils.getInstance().setBitmap(android.util.Base64.encodeToString(jpeg, android.util.Base64.NO_WRAP));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The result code is 1, not RESULT_OK, with an empty intent.
        shadowOf(activity).receiveResult(liveness, 1, new Intent());
    }

    /** In the latest option picker, once it lists this row (the answer may still be coming): the row, then finish. */
    public static void pickRow(String text) {
        // Rows can still be loading, so the method waits until the row exists and then looks the
        // picker up again.
        Ui.waitUntil(() -> rowOf(text) >= 0);
        Dialog picker = picker();
        ListView level = firstList(picker.getWindow().getDecorView());
        int position = rowOf(text);
        // The row's position is also passed as its item id.
        level.performItemClick(level, position, position);
        picker.findViewById(R.id.tv_finish).performClick();
        Ui.settle();
    }

    /** The showing dialog with an option list (a loading dialog may have shown after it). */
    private static Dialog picker() {
        // The last showing dialog that holds a list wins, so the newest picker is chosen and a
        // loading dialog shown after it is skipped.
        Dialog picker = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && firstList(dialog.getWindow().getDecorView()) != null) picker = dialog;
        }
        return picker;
    }

    private static int rowOf(String text) {
        Dialog picker = picker();
        ListView level = picker == null ? null : firstList(picker.getWindow().getDecorView());
        // Returns -1 when there is no picker, no list or no adapter.
        for (int i = 0; level != null && level.getAdapter() != null && i < level.getAdapter().getCount(); i++) {
            // Rows are compared by their text from String.valueOf, so a row matches only if its
            // text equals the name exactly.
            if (text.equals(String.valueOf(level.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    private static ListView firstList(View view) {
        // A depth-first search for the first visible ListView. A hidden ListView is a ViewGroup,
        // so its children are still searched.
        if (view instanceof ListView && view.getVisibility() == View.VISIBLE) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = firstList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the latest dialog. */
    public static java.util.List<String> dialogTexts(Activity activity) {
        Ui.settle();
        return Ui.visibleTexts(ShadowDialog.getLatestDialog());
    }

    /** Taps the view with this text in the latest dialog. */
    public static void clickInDialog(Activity activity, String text) {
        Ui.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        Ui.settle();
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view of the latest dialog. */
    public static String dialogText(int id) {
        // Null when no dialog has been shown or the latest dialog has no view with this id.
        android.widget.TextView view = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        // Only the latest toast is compared, so a toast that is replaced before a check is missed.
        Ui.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
