/*
 * Tests the message centre reached from the mine tab. Its two FragCommonNews tabs are told apart
 * by newsType 1 for notices and 2 for the customer's messages. The tests read titles from the
 * adapters' data and colours from the bound item views. They add notices straight into the Store
 * so the next request returns them. pull imitates a pull-to-refresh by calling the layout's
 * private listener. Opening a message starts ActCommonNewsDetail, which reports the message as
 * read unless the intent already says it is read; the list shows the new state only after it
 * reloads.
 */
package com.yf.user_app_common.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yf.backend.Store;
import com.yf.module_bean.publicbean.Notice;
import com.yf.testing.TestBackend;
import com.yf.testing.Ui;
import com.yf.user_app_common.R;
import com.yf.user_app_common.ui.fragment.FragCommonNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 57 and 58: the message centre (from the mine tab) with its notice and message tabs, pull to
 * refresh, load more; a message opens its detail, which marks it read, and the list then shows it
 * as read.
 */
@RunWith(RobolectricTestRunner.class)
public class ActCommonNewsTest {

    private Store store;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        store = TestBackend.reset();
    }

    private ActCommonNews openNews() {
        return ActCommonMineSettingTest.fromMineTab("13800000001",
                com.yf.module_app_generaluser.R.id.rl_user_mine_news, ActCommonNews.class);
    }

    /**
     * Tabs are found by newsType rather than by position, so their order in the fragment manager
     * does not matter; a missing tab fails the test.
     */
    private static FragCommonNews tab(ActCommonNews news, int type) {
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragCommonNews && ((FragCommonNews) f).newsType == type) return (FragCommonNews) f;
        }
        throw new AssertionError("no tab " + type);
    }

    private static List<String> titles(FragCommonNews tab) {
        List<String> titles = new ArrayList<>();
        for (Notice n : tab.newsAdapter.getData()) titles.add(n.getTitle());
        return titles;
    }

    /**
     * The user pulls the list down: SwipeRefreshLayout shows its spinner and, once the spinner's
     * view animation (which does not run here) ends, calls its listener.
     */
    private static void pull(FragCommonNews tab) {
        SwipeRefreshLayout layout = tab.refreshLayout;
        // setRefreshing(true) shows the spinner but never calls the listener, so the listener is
        // fetched and called here directly.
        layout.setRefreshing(true);
        try {
            // mListener is a private field of the support library's SwipeRefreshLayout; if the
            // lookup fails, the test fails with an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The fragment turns the spinner off once its reply is in, which marks the end of the
        // refresh.
        Ui.waitUntil(() -> !layout.isRefreshing());
    }

    /**
     * Only valid for a position whose view holder is laid out; otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    private static int titleColor(FragCommonNews tab, int position) {
        RecyclerView list = tab.recyclerView;
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_common_news_item_title)).getCurrentTextColor();
    }

    @Test
    public void tabsRefreshLoadMoreAndOpenAMessage() {
        ActCommonNews news = openNews();
        FragCommonNews notices = tab(news, 1);
        assertEquals("[春节结算安排, 系统升级公告, 费率优惠活动]", titles(notices).toString());

        // 24 more notices: a refresh shows the first 20, scrolling to the end loads the rest
        for (int i = 10; i < 34; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("messageId", "N9" + i);
            n.addProperty("title", "通知" + i);
            n.addProperty("content", "内容" + i);
            n.addProperty("createTime", "2026-03-01 10:" + i + ":00");
            store.list("notices").add(n);
        }
        pull(notices);
        // A page holds 20. The 24 added plus the 3 already present make 27, so the first page is
        // the 20 newest, starting with i 33.
        assertEquals(20, notices.newsAdapter.getData().size());
        assertEquals("通知33", titles(notices).get(0));
        // Scrolling to the last item asks for more. The remaining 7 bring the total to 27, with
        // the oldest original notice last at index 26.
        notices.recyclerView.scrollToPosition(notices.newsAdapter.getItemCount() - 1);
        Ui.waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the next frame lays the list out
            return notices.newsAdapter.getData().size() == 27;
        });
        assertEquals("费率优惠活动", titles(notices).get(26));

        // the messages tab lists the customer's own messages; one opens its detail
        news.mHomeTabLayout.getTabAt(1).performClick();
        Ui.settle();
        FragCommonNews messages = tab(news, 2);
        assertEquals("[终端激活成功, 商户认证通过]", titles(messages).toString());
        // The first row is the newest message. Its id, its type as a string and its content go to
        // the detail screen as extras.
        messages.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ActCommonNewsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("M2002", detail.getStringExtra("COMMON_NEWS_DETAIL_MESSAGE_ID"));
        assertEquals("2", detail.getStringExtra("COMMON_NEWS_DETAIL_TYPE"));
        assertEquals("您的终端已激活，可以正常收款。", detail.getStringExtra("COMMON_NEWS_DETAIL"));
    }

    @Test
    public void detailShowsTheMessageAndMarksItRead() {
        ActCommonNews news = openNews();
        news.mHomeTabLayout.getTabAt(1).performClick();
        Ui.settle();
        FragCommonNews messages = tab(news, 2);
        // The unread colour is captured before the message is opened and checked at the end
        // against black2, while the second row shows the read colour black4.
        int unread = titleColor(messages, 0);
        assertEquals(app.getResources().getColor(R.color.public_color_black4), titleColor(messages, 1));
        messages.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActCommonNewsDetail detail = Robolectric.buildActivity(ActCommonNewsDetail.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Ui.settle();
        assertEquals("终端激活成功", ((TextView) detail.findViewById(R.id.tv_common_news_detail_title)).getText().toString());
        assertEquals("2026-01-08 11:20:00", ((TextView) detail.findViewById(R.id.tv_common_news_detail_title_2)).getText().toString());
        assertEquals("您的终端已激活，可以正常收款。", ((TextView) detail.findViewById(R.id.tv_common_news_detail_content)).getText().toString());
        // Marking the message read is a request from the detail screen; the test waits until the
        // Store records a read for this id.
        Ui.waitUntil(() -> Store.find(store.list("messageReads"), "messageId", "M2002") != null);
        Ui.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the request's "please wait"

        // The list changes only after a new request, so the pull reloads it and the first row now
        // uses the read colour.
        pull(messages);
        assertEquals(app.getResources().getColor(R.color.public_color_black4), titleColor(messages, 0));
        assertEquals(app.getResources().getColor(R.color.public_color_black2), unread);
    }

    @Test
    public void detailOfAMessageListedAsReadDoesNotReportIt() {
        // READ_STATUS 1 tells the detail screen the message is already read, so it must not report
        // it again.
        Intent intent = new Intent(app, ActCommonNewsDetail.class)
                .putExtra("COMMON_NEWS_DETAIL_TITLE", "终端激活成功")
                .putExtra("COMMON_NEWS_DETAIL_TYPE", "2")
                .putExtra("COMMON_NEWS_DETAIL_MESSAGE_ID", "M2002")
                .putExtra("COMMON_NEWS_READ_STATUS", 1);
        // Logged in before the activity is built, so any request the detail made would carry this
        // customer.
        TestBackend.loginAs("13800000001");
        Robolectric.buildActivity(ActCommonNewsDetail.class, intent).setup();
        Ui.settle();
        assertNull(Store.find(store.list("messageReads"), "messageId", "M2002"));
        // M2001 already has a read in the Store, which shows that the null for M2002 does not come
        // from an empty list.
        assertNotNull(Store.find(store.list("messageReads"), "messageId", "M2001"));
    }
}
