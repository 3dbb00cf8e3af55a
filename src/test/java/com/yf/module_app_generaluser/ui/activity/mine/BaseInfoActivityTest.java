/*
 * Covers the basic information screen, changing the registered region with a picker dialog and the
 * street address, and the two record lists. setUp replaces the region list with two cities under
 * one province and one area under each city, so the picker has a small, known tree to show.
 * openUpdateAddress reaches the address screen through the information screen's button and returns
 * the intent it started, since that intent carries the current region and address. wheel finds the
 * picker's visible list, and rows counts a list's data. The failure and paging tests check that
 * the swipe spinner stops and that a refresh starts again from page one.
 */
package com.yf.module_app_generaluser.ui.activity.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 50 to 53: the basic information, changing the registered region (picker) and address, the
 * change records and the audit records.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoActivityTest {

    /**
     * Application used to read the intents started by clicks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
        // the region tree the picker reads, as the cards area keeps it
        JsonArray regions = TestBackend.store().list("regions");
        while (regions.size() > 0) regions.remove(0);
        // Cities are level 2 and point to the province code; areas are level 3 and point to their
        // city's code, which is how the picker moves from a city to its areas.
        regions.add(region("440100", "广州市", 2, 440000));
        regions.add(region("440300", "深圳市", 2, 440000));
        regions.add(region("440106", "天河区", 3, 440100));
        regions.add(region("440305", "南山区", 3, 440300));
    }

    /**
     * Builds one region entry. areaCode is stored as a string and parentCode as a number, as the
     * entries above pass them.
     */
    private static JsonObject region(String code, String name, int level, int parent) {
        JsonObject region = new JsonObject();
        region.addProperty("areaCode", code);
        region.addProperty("areaName", name);
        region.addProperty("areaLevel", level);
        region.addProperty("parentCode", parent);
        return region;
    }

    /**
     * Settling before the click matters, because the button starts nothing until the base
     * information has arrived (see theRegionChangeWaitsForTheBaseInfo).
     */
    private Intent openUpdateAddress() {
        BaseInfoActivity info = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        Ui.settle();
        info.findViewById(R.id.tvUpdateAddress).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The picker shows one list at a time, so the first visible ListView is the list currently on
     * screen.
     */
    private static ListView wheel(Dialog picker) {
        return (ListView) find(picker.getWindow().getDecorView());
    }

    /**
     * Searches depth first and returns the first visible ListView, or null when the view tree has
     * none.
     */
    private static View find(View view) {
        if (view instanceof ListView && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Counts the adapter's data rather than the laid-out rows, so rows off screen still count.
     */
    private static int rows(View activityView) {
        RecyclerView list = activityView.findViewById(R.id.mRecyclerView);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void baseInfoShowsTheCustomersDetails() {
        BaseInfoActivity info = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        Ui.settle();
        List<String> texts = Ui.visibleTexts(info);
        assertTrue(texts.toString(), texts.contains("基本信息"));
        assertTrue(texts.contains("张三便利店"));
        assertTrue(texts.contains("M100000001"));
        assertTrue(texts.contains("13800000001"));
        assertTrue(texts.contains("2026-01-05 10:00:00"));
        // The region is shown as province, city and area joined by " | ".
        assertTrue(texts.contains("广东省 | 深圳市 | 南山区"));
        assertTrue(texts.contains("科技园科发路8号"));
    }

    @Test
    public void changeTheRegionAndAddressThenSeeTheRecord() {
        Intent update = openUpdateAddress();
        assertEquals(UpdateAddressActivity.class.getName(), update.getComponent().getClassName());
        UpdateAddressActivity address = Robolectric.buildActivity(UpdateAddressActivity.class, update).setup().get();
        assertTrue(Ui.visibleTexts(address).contains("广东省 | 深圳市 | 南山区"));

        // the picker lists the province's cities, then the chosen city's areas
        address.findViewById(R.id.tvProCityVal).performClick();
        Ui.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView cities = wheel(picker);
        // Two cities, in the order they were added to the store.
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("[广州市, 深圳市]", Ui.visibleTexts(cities).toString());
        // Selects the first city; the first finish then moves on to that city's areas instead of
        // closing the picker.
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        picker.findViewById(R.id.tv_finish).performClick();
        Ui.settle();
        assertTrue(Ui.visibleTexts(wheel(picker)).toString(), Ui.visibleTexts(wheel(picker)).contains("天河区"));
        // The second finish confirms the area and writes the full three-level region back to the
        // address screen.
        picker.findViewById(R.id.tv_finish).performClick();
        Ui.settle();
        assertTrue(Ui.visibleTexts(address).toString(), Ui.visibleTexts(address).contains("广东省 | 广州市 | 天河区"));

        ((EditText) address.findViewById(R.id.tvAddressVal)).setText("天河路385号");
        address.findViewById(R.id.tvUpdateAddress).performClick();
        Ui.settle();
        // A successful save shows the toast and also closes the address screen.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(address.isFinishing());

        // the basic information shows the new address, and the change records the change
        Intent again = openUpdateAddress();
        // These extras come from a fresh load of the base information, so they show the backend
        // saved the new area name, its code and the street address.
        assertEquals("天河区", again.getStringExtra("register_area"));
        assertEquals("440106", again.getStringExtra("register_area_id"));
        assertEquals("天河路385号", again.getStringExtra("register_address"));
        address = Robolectric.buildActivity(UpdateAddressActivity.class, again).setup().get();
        Ui.findByText(address.getWindow().getDecorView(), "修改记录").performClick();
        assertEquals(ModifyCheckRecordActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ModifyCheckRecordActivity records = Robolectric.buildActivity(ModifyCheckRecordActivity.class).setup().get();
        Ui.settle();
        List<String> texts = Ui.visibleTexts(records);
        // Two rows: the record just created, still awaiting review, plus the one the seed already
        // holds (anEmptyAddressIsNotSent counts that one seeded log).
        assertEquals(2, rows(records.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.contains("注册省市：广东省 | 广州市"));
        assertTrue(texts.contains("注册地址：天河路385号"));
        assertTrue(texts.contains("审核结果：待审核"));
        assertTrue(texts.contains("审核结果：审核成功"));
    }

    @Test
    public void theRegionChangeWaitsForTheBaseInfo() {
        // With requests held, the base information never arrives, so the click must start nothing.
        Ui.withRequestsHeld(() -> {
            BaseInfoActivity info = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
            info.findViewById(R.id.tvUpdateAddress).performClick();
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        });
    }

    @Test
    public void aPickerClosedByBackStartsAgainFromTheCities() {
        // Closing the picker with back after it opens must not keep any half-made choice.
        UpdateAddressActivity address = Robolectric.buildActivity(UpdateAddressActivity.class, openUpdateAddress()).setup().get();
        address.findViewById(R.id.tvProCityVal).performClick();
        Ui.settle();
        ShadowDialog.getLatestDialog().onBackPressed();
        address.findViewById(R.id.tvProCityVal).performClick();
        Ui.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView cities = wheel(picker);
        // The first city chosen after the reopen must lead to that city's areas, and the address
        // text must stay as it was, since nothing was confirmed.
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        picker.findViewById(R.id.tv_finish).performClick();
        Ui.settle();
        // the city chosen leads to its areas; it is not taken as the area
        assertTrue(Ui.visibleTexts(wheel(picker)).toString(), Ui.visibleTexts(wheel(picker)).contains("天河区"));
        assertTrue(Ui.visibleTexts(address).contains("广东省 | 深圳市 | 南山区"));
    }

    @Test
    public void aFailedRefreshEndsTheSpinner() throws Exception {
        // Both record screens share this check; the login is restored at the end of each pass so
        // the second screen opens normally.
        for (Class<? extends Activity> screen : Arrays.asList(ModifyCheckRecordActivity.class, CheckRecordActivity.class)) {
            Activity records = Robolectric.buildActivity(screen).setup().get();
            Ui.settle();
            // the login has lapsed: the stand-in refuses the next page
            SPTool.put(app, "SP_CustomerId", 99);
            SwipeRefreshLayout swipe = records.findViewById(R.id.mSwipeRefreshLayout);
            // The spinner is turned on by hand so the test can see whether the failure path turns
            // it off.
            swipe.setRefreshing(true);
            // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection
            // and called directly, as a pull-down would call it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            Ui.settle();
            assertFalse(screen.getSimpleName(), swipe.isRefreshing());
            TestBackend.loginAs("13800000001");
        }
    }

    @Test
    public void anEmptyAddressIsNotSent() {
        UpdateAddressActivity address = Robolectric.buildActivity(UpdateAddressActivity.class, openUpdateAddress()).setup().get();
        ((EditText) address.findViewById(R.id.tvAddressVal)).setText("");
        address.findViewById(R.id.tvUpdateAddress).performClick();
        Ui.settle();
        assertEquals("请输入地址(详细至街道号)", ShadowToast.getTextOfLatestToast());
        // The log list still holds only its seeded entry, so the empty address never reached the
        // backend.
        assertEquals(1, TestBackend.store().list("modifyLogs").size());
    }

    @Test
    public void changeRecordsRefreshAndLoadMore() throws Exception {
        JsonArray logs = TestBackend.store().list("modifyLogs");
        // Adds 24 copies of the first log, each given a different day, making 25 logs in all: one
        // page of 20 and a second page of 5.
        for (int i = 1; i <= 24; i++) {
            JsonObject log = logs.get(0).getAsJsonObject().deepCopy();
            // %02d pads the day to two digits, 01 to 24.
            log.addProperty("createTime", String.format("2026-02-%02d 10:00:00", i));
            logs.add(log);
        }
        ModifyCheckRecordActivity records = Robolectric.buildActivity(ModifyCheckRecordActivity.class).setup().get();
        Ui.settle();
        View root = records.getWindow().getDecorView();
        assertEquals(20, rows(root));
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        // Scrolling to the last item is what sets off the list's load-more, which brings in the 5
        // remaining logs.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.settle();
        assertEquals(25, rows(root));
        // a pull-down (at the top of the list) starts again from the first page
        list.scrollToPosition(0);
        Ui.settle();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(records.findViewById(R.id.mSwipeRefreshLayout))).onRefresh();
        Ui.settle();
        // The refresh replaces the list with the first page, so 25 rows drop back to 20.
        assertEquals(20, rows(root));
    }

    @Test
    public void auditRecordsListTheAudits() {
        CheckRecordActivity records = Robolectric.buildActivity(CheckRecordActivity.class).setup().get();
        Ui.settle();
        List<String> texts = Ui.visibleTexts(records);
        assertTrue(texts.toString(), texts.contains("审核记录"));
        // Three audit records come from the seed, and they include both a success and a case
        // passed on for manual handling.
        assertEquals(3, rows(records.getWindow().getDecorView()));
        assertTrue(texts.contains("审核结果：审核成功"));
        assertTrue(texts.toString(), texts.contains("审核原因：审核通过"));
        assertTrue(texts.contains("审核结果：转人工"));
    }
}
