/*
 * Tests the update dialog the login page shows when the backend's appVersion holds a higher
 * version number than the app's. publish writes that object into the Store before the page opens,
 * and openLogin waits for the dialog fragment tagged downloadAPK. The dialog's button asks for
 * storage permission through RxPermissions and downloads the served file into downloadTask's file.
 * It then starts the installer on a FileProvider uri. A forced update hides the close icon, cannot
 * be cancelled and is shown again in place of a login.
 */
package com.yf.user_app_common.ui.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;
import com.yf.module_basetool.utils.SPTool;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.R;
import com.yf.user_app_common.ui.activity.ActCommonLogon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the login page asks the stand-in for the newest version; a higher one than the app's
 * (versionCode 1) shows the update dialog, which downloads the file the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateApkDialogFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static void publish(int version, int forced) {
        // Edits the Store's appVersion object in place, so the next version request returns these
        // values.
        JsonObject v = TestBackend.store().object("appVersion");
        v.addProperty("intVersionNum", version);
        // isForced 1 makes the update forced; 0 lets the user close the dialog.
        v.addProperty("isForced", forced);
        // The record lines are joined with a newline into the dialog's content text.
        JsonArray record = new JsonArray();
        record.add("修复已知问题");
        record.add("新增消息中心");
        v.add("record", record);
    }

    private static ActCommonLogon openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCommonLogon.class).putExtra("LOGON_TYPE", 1);
        ActCommonLogon logon = Robolectric.buildActivity(ActCommonLogon.class, intent).setup().get();
        // The version check starts when the page opens and its answer is asynchronous, so the
        // dialog appears only later.
        Ui.waitUntil(() -> dialog(logon) != null);
        return logon;
    }

    private static UserUpdateApkDialogFragment dialog(ActCommonLogon logon) {
        return (UserUpdateApkDialogFragment) logon.getSupportFragmentManager().findFragmentByTag("downloadAPK");
    }

    @Test
    public void newVersionIsOfferedAndDownloaded() throws Exception {
        publish(2, 0);
        ActCommonLogon logon = openLogin();
        UserUpdateApkDialogFragment dialog = dialog(logon);
        View root = dialog.getView();
        assertEquals("修复已知问题\n新增消息中心",
                ((TextView) root.findViewById(R.id.tv_common_dialog_update_content)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_common_dialog_update_dismiss).getVisibility());
        // The offered version is saved under sp_new_version_num.
        assertEquals(2, SPTool.getInt(app, "sp_new_version_num"));

        // Granted before the tap, so RxPermissions finds the permission already held and the
        // download can start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Button ok = root.findViewById(R.id.btn_common_dialog_update_ok);
        ok.performClick();
        // The button switches to the install label once the download ends.
        Ui.waitUntil(() -> "立即安装".equals(ok.getText().toString()));

        // The served file holds a fixed text; comparing its bytes shows the download wrote it.
        assertEquals("generaluser apk",
                new String(Files.readAllBytes(dialog.downloadTask.getFile().toPath()), StandardCharsets.UTF_8));
        // then the installer is opened on the downloaded file
        Ui.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content uri from the app's FileProvider authority, and the flag
        // below grants it read access.
        assertEquals(FileProvider.getUriForFile(app, "com.yf.module_app_generaluser.fileprovider", dialog.downloadTask.getFile()), install.getData());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void forcedUpdateCannotBeClosedAndStopsTheLogin() {
        publish(2, 1);
        ActCommonLogon logon = openLogin();
        UserUpdateApkDialogFragment dialog = dialog(logon);
        // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        assertEquals(View.INVISIBLE, dialog.getView().findViewById(R.id.iv_common_dialog_update_dismiss).getVisibility());
        assertFalse(dialog.isCancelable());
        // Dismissed directly because the user cannot close it; the login tap must then bring it
        // back.
        dialog.dismiss();
        Ui.settle();

        // the login asks for the version first and shows the update instead of logging in
        ((TextView) logon.findViewById(R.id.edt_pulic_input_logon_name)).setText("13800000001");
        ((TextView) logon.findViewById(R.id.edt_pulic_input_logon_pwd)).setText("abc12345");
        ((android.widget.CheckBox) logon.findViewById(R.id.checkbox_read_protocol)).setChecked(true);
        logon.findViewById(R.id.btn_public_logon_start).performClick();
        // The dialog returning under the same tag shows that the version check ran first and
        // stopped the login.
        Ui.waitUntil(() -> dialog(logon) != null);
        assertFalse(logon.isFinishing());
        assertEquals(0, SPTool.getInt(app, "SP_CustomerId"));
    }

    @Test
    public void refusedStoragePermissionDownloadsNothing() {
        publish(2, 0);
        ActCommonLogon logon = openLogin();
        UserUpdateApkDialogFragment dialog = dialog(logon);
        Button ok = dialog.getView().findViewById(R.id.btn_common_dialog_update_ok);
        ok.performClick();
        Ui.settle();
        // RxPermissions asks through a child fragment; the test finds it and answers the request
        // with a denial, as the system dialog would.
        RxPermissionsFragment asker = null;
        for (android.support.v4.app.Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof RxPermissionsFragment) asker = (RxPermissionsFragment) f;
        }
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Ui.settle();
        assertEquals("需要开启SD卡权限", ShadowToast.getTextOfLatestToast());
        // The button keeps its first label and no download task is created.
        assertEquals("立即更新", ok.getText().toString());
        assertNull(dialog.downloadTask);
    }
}
