/*
 * Drives the my-activity screen under Robolectric on a phone-sized configuration, with the backend
 * reset and the same customer logged in before every test. open builds the screen from an Intent
 * holding the activity type and the withdrawable amount; the assertions show type 1 gives the
 * activity screen and type 2 the rebate screen. page, rows and loadMore then act on the tab
 * fragments. Every helper ends with Ui.settle, so the assertions read the state after the backend
 * answers. The counts asserted here, such as 10 rows and then 12, follow from the data the reset
 * seeds.
 */
package com.yf.module_app_generaluser.ui.activity.mine;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.fragment.mine.BtDetailFragment;
import com.yf.module_app_generaluser.ui.fragment.mine.WithdrawRecordFragment;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 44 to 47: my activity (or my rebate) with its balance, withdraw and rules entries; its
 * tabs, the subsidy or rebate detail and the withdrawal records (refresh, load more); the rebate
 * rules table. (A phone-sized screen: the lists sit below the balance and activity blocks.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ActMyActivityTest {

    /**
     * Used to build the intents and, through shadowOf, to read which screens the clicks started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every test starts from the seeded data with the same customer logged in, so the counts and
     * texts asserted below do not depend on the order the tests run in.
     */
    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.loginAs("13800000001");
    }

    /**
     * The coin string reaches the screen only through this extra, and the tests expect it shown
     * exactly as given, for example "1288.50".
     */
    private ActMyActivity open(int type, String coin) {
        Intent intent = new Intent(app, ActMyActivity.class)
                .putExtra("activity_type", type).putExtra("can_withdraw_coin", coin);
        // setup() takes the activity through create, start and resume, which starts its first
        // requests; settle then lets their answers land before the caller asserts anything.
        ActMyActivity activity = Robolectric.buildActivity(ActMyActivity.class, intent).setup().get();
        Ui.settle();
        return activity;
    }

    /**
     * Selects the tab first so its fragment is created and its first page is fetched, then asks
     * the adapter for the fragment at that position; the cast assumes the pager is backed by
     * fragments.
     */
    private static Fragment page(ActMyActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        pager.setCurrentItem(position);
        Ui.settle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * Counts the adapter's data list rather than the laid-out rows, so rows scrolled out of view
     * still count; the cast assumes a BaseQuickAdapter.
     */
    private static int rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * autoLoadMore sets off the fragment's load-more callback as a pull-up would; settle waits for
     * the next page to arrive.
     */
    private static void loadMore(Fragment page) {
        ((SmartRefreshLayout) page.getView().findViewById(R.id.mSmartRefresh)).autoLoadMore();
        Ui.settle();
    }

    @Test
    public void myActivityShowsTheActivityAndLeadsToWithdrawAndRules() {
        ActMyActivity activity = open(1, "1288.50");
        List<String> texts = Ui.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("我的活动"));
        assertTrue(texts.contains("1288.50"));
        assertTrue(texts.contains("贷记卡有卡费率交易活动补贴500元"));
        assertTrue(texts.contains("周期：2026-01至2026-12"));
        assertTrue(texts.contains("补贴总额：500元"));
        assertTrue(texts.contains("进行中"));
        assertTrue(texts.contains("补贴明细"));
        assertTrue(texts.contains("提现记录"));

        // getNextStartedActivity removes the intent it returns, so the rules check that follows
        // sees only the intent its own click started.
        activity.findViewById(R.id.tvWithdraw).performClick();
        assertEquals(ActAgentPullCash.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Ui.findByText(activity.getWindow().getDecorView(), "规则介绍").performClick();
        assertEquals(RuleIntroActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subsidyDetailPagesAndWithdrawRecordsPage() {
        ActMyActivity activity = open(1, "1288.50");
        Fragment subsidies = page(activity, 0);
        assertTrue(subsidies instanceof BtDetailFragment);
        // The first page holds 10 subsidy rows; one load-more appends the 2 left, giving 12, and
        // shows that pages are added to the list rather than replacing it.
        assertEquals(10, rows(subsidies));
        assertTrue(Ui.visibleTexts(subsidies.getView()).contains("已补贴：399.5元"));
        assertTrue(Ui.visibleTexts(subsidies.getView()).toString(), Ui.visibleTexts(subsidies.getView()).contains("+15元"));
        loadMore(subsidies);
        assertEquals(12, rows(subsidies));

        Fragment records = page(activity, 1);
        assertTrue(records instanceof WithdrawRecordFragment);
        // Withdrawal records page the same way: 10 rows, then 11 after one load-more, and back to
        // 10 after a refresh, because a refresh replaces the list with page one.
        assertEquals(10, rows(records));
        List<String> texts = Ui.visibleTexts(records.getView());
        assertTrue(texts.toString(), texts.contains("已提现：1980.00元"));
        assertTrue(texts.contains("结算中"));
        assertTrue(texts.contains("提现金额：180.00元"));
        loadMore(records);
        assertEquals(11, rows(records));
        // a refresh starts again from the first page
        ((SmartRefreshLayout) records.getView().findViewById(R.id.mSmartRefresh)).autoRefresh();
        Ui.settle();
        assertEquals(10, rows(records));
    }

    @Test
    public void loadMoreBeforeTheFirstPageOrAfterTheLastEnds() {
        // Requests stay unanswered inside this block, so the direct onLoadMore calls below arrive
        // while each list's first page is still pending.
        Ui.withRequestsHeld(() -> {
            ActMyActivity activity = open(1, "1288.50");
            Fragment subsidies = page(activity, 0);
            Fragment records = page(activity, 1);
            // a pull-up while the first pages are still on their way
            for (Fragment list : Arrays.asList(subsidies, records)) {
                ((OnLoadMoreListener) list).onLoadMore(list.getView().findViewById(R.id.mSmartRefresh));
            }
            Ui.releaseRequests();
            // After release, the first load-more must still give exactly 12 rows; an extra page
            // fetched or added by the early pull-ups would change that count.
            Ui.waitForRequests();
            loadMore(subsidies);
            assertEquals(12, rows(subsidies));
            loadMore(subsidies); // page 2 of 2 was the last
            // With both pages loaded, a further pull-up must end the loading state instead of
            // leaving the footer spinning.
            assertFalse(((SmartRefreshLayout) subsidies.getView().findViewById(R.id.mSmartRefresh)).isLoading());
        });
    }

    @Test
    public void myRebateShowsTheRebatesAndTheirState() {
        // The first rebate plan's state is set to 0 before the screen opens, so the very first
        // load already sees a paused plan.
        TestBackend.store().list("mineRebatePlans").get(0).getAsJsonObject().addProperty("state", 0);
        ActMyActivity activity = open(2, "520.00");
        List<String> texts = Ui.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("我的返利"));
        assertTrue(texts.contains("520.00"));
        assertTrue(texts.contains("返利明细"));
        // In rebate mode the activity block is hidden entirely, not just left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.clActivityInfo).getVisibility());

        Fragment rebates = page(activity, 0);
        // Three rebate rows come from the seed, and each shows its paid, remaining and
        // order-number texts.
        assertEquals(3, rows(rebates));
        texts = Ui.visibleTexts(rebates.getView());
        assertTrue(texts.toString(), texts.contains("已返利：50.00元"));
        assertTrue(texts.contains("剩余可返：250.00元"));
        assertTrue(texts.contains("订单号：R202605050001"));
        // a paused rebate plan shows the tip on the page
        assertTrue(Ui.visibleTexts(activity).contains("当前返利已暂停发放"));
    }

    @Test
    public void ruleIntroShowsTheRebateTable() {
        // The rules screen is built without extras, so its table comes from the screen itself or
        // from the backend, not from the caller.
        RuleIntroActivity rules = Robolectric.buildActivity(RuleIntroActivity.class).setup().get();
        Ui.settle();
        List<String> texts = Ui.visibleTexts(rules);
        assertTrue(texts.toString(), texts.contains("月交易金额"));
        assertTrue(texts.contains("1万元(含)-5万元"));
        assertTrue(texts.contains("200元"));
        assertTrue(texts.contains("每月1日至月末统计交易额，次月15日前返至可提现余额"));
        // Five child rows in the table container.
        assertEquals(5, ((android.view.ViewGroup) rules.findViewById(R.id.llFanlList)).getChildCount());
    }
}
