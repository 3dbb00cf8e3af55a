/*
 * Tests the permission page, built through a controller so the test can pause and resume it to
 * imitate the user coming back from the system settings. On resume, each status text is read again
 * from the grants Robolectric holds for the app. Tapping a row opens the app's details page in the
 * settings only when the package manager can resolve that intent. The test therefore taps once
 * with no resolver and again after registering one.
 */
package com.yf.user_app_common.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.yf.testing.TestBackend;
import com.yf.user_app_common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 56: the permission page (opened from settings) shows each permission's state, re-read when
 * the user comes back, and a row opens the app's page in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ActPermissionManageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static String text(ActPermissionManage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void statesFollowGrantsAndRowOpensSystemSettings() {
        ActivityController<ActPermissionManage> controller =
                Robolectric.buildActivity(ActPermissionManage.class, new Intent(app, ActPermissionManage.class)).setup();
        ActPermissionManage page = controller.get();
        assertEquals("未允许", text(page, R.id.tvCameraStatus));
        assertEquals("未允许", text(page, R.id.tvMicrophoneStatus));

        // The status text's parent is the tappable row.
        View cameraRow = (View) page.findViewById(R.id.tvCameraStatus).getParent();
        // no settings app: the tap does nothing
        cameraRow.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // in the system settings the user allows the camera and only reading the storage, then comes back
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "com.android.settings.InstalledAppDetails";
        // The resolver is registered for the exact action and package uri the page uses, so the
        // next tap finds a handler.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settingsApp);
        cameraRow.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Pause and resume make the page read the grants again, as it would when the user returns.
        controller.pause().resume();
        assertEquals("已允许", text(page, R.id.tvCameraStatus));
        // Reading alone is not enough for storage.
        assertEquals("未允许", text(page, R.id.tvMobileStorageStatus));

        // storage counts as allowed only with writing too
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertEquals("已允许", text(page, R.id.tvMobileStorageStatus));
        // The microphone was never granted.
        assertEquals("未允许", text(page, R.id.tvMicrophoneStatus));
    }
}
