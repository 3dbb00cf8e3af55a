/*
 * Robolectric tests for the merchant location screen, which shows the saved cell location and
 * address, reads the serving cell again on refresh and saves both. The telephony shadow supplies
 * the operator and the cell. The tests deliver the permission answer by calling
 * onRequestPermissionsResult themselves, and the permission is also granted on the shadow
 * application so that the cell can be read. The second test removes the seeded location and goes
 * through each refusal in turn: denied permission, saving with nothing, no cell yet, and no
 * address.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.yf.module_app_generaluser.R;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's location screen (LocationByJizhanActivity, started by the host): the saved
 * location, taking it again from the serving cell, saving it with the address.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationByJizhanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
    }

    private LocationByJizhanActivity open() {
        LocationByJizhanActivity location = Robolectric.buildActivity(LocationByJizhanActivity.class).setup().get();
        Ui.settle();
        return location;
    }

    @Test
    public void takeTheCellLocationAndSaveIt() {
        LocationByJizhanActivity location = open();
        List<String> texts = Ui.visibleTexts(location);
        // The location text joins operator, area code and cell id with commas; the visible texts
        // are passed as the message so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.contains("46000,4113,25123"));
        assertTrue(texts.contains("广东省深圳市南山区科技园科发路8号"));

        // the serving cell, once the location permission is granted
        GsmCellLocation cell = new GsmCellLocation();
        // setLacAndCid takes the area code then the cell id, so with operator 46001 the refreshed
        // text reads operator, area code, cell id.
        cell.setLacAndCid(9763, 41021);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCellLocation(cell);
        shadowOf(telephony).setNetworkOperator("46001");
        // The refresh asks for the permission; granting it on the shadow and then calling the
        // callback with request code 1 plays the user's answer.
        location.findViewById(R.id.tv_location_refresh).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        location.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(Ui.visibleTexts(location).contains("46001,9763,41021"));

        ((EditText) location.findViewById(R.id.et_location_address)).setText("广东省广州市天河区天河路385号");
        location.findViewById(R.id.btn_location_save).performClick();
        // Saving goes through the backend, so the screen is settled before checking the toast and
        // finish.
        Ui.settle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(location.isFinishing());
        // The first stored location now carries the newly read cell text.
        JsonObject saved = TestBackend.store().list("locations").get(0).getAsJsonObject();
        assertEquals("46001,9763,41021", saved.get("location").getAsString());
        // A new screen loads the saved address, which shows that the save reached the store.
        assertTrue(Ui.visibleTexts(open()).contains("广东省广州市天河区天河路385号"));
    }

    @Test
    public void nothingIsSavedWithoutLocationOrAddress() {
        JsonArray locations = TestBackend.store().list("locations");
        // With the seeded location gone, the screen has no location to show or save.
        locations.remove(0);
        LocationByJizhanActivity location = open();
        location.findViewById(R.id.tv_location_refresh).performClick();
        // A denied answer shows the permission toast and reads no cell.
        location.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("请打开定位权限!", ShadowToast.getTextOfLatestToast());
        location.findViewById(R.id.btn_location_save).performClick();
        assertEquals("请先获取位置！", ShadowToast.getTextOfLatestToast());
        // The permission is granted but no cell is set on the telephony shadow, so the refresh
        // finds nothing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        location.findViewById(R.id.tv_location_refresh).performClick();
        assertEquals("未获取到基站信息", ShadowToast.getTextOfLatestToast());
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4113, 25123);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
        // Now a cell is set, and the save below fails on the address rather than on the location,
        // so this refresh read the cell.
        location.findViewById(R.id.tv_location_refresh).performClick();
        location.findViewById(R.id.btn_location_save).performClick();
        Ui.settle();
        assertEquals("请输入详细地址！", ShadowToast.getTextOfLatestToast());
        assertFalse(location.isFinishing());
        // Neither refused save added a location to the store.
        assertEquals(0, locations.size());
    }
}
