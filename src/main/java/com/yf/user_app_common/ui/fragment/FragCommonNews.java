/*
 * Shows a paged list of notices or messages, chosen by the KEY_NEWS_TYPE argument (1 for notices,
 * any other value for messages), with pull-to-refresh and load-more. Requests go through the
 * injected NewsPresenter with the login type and customer id from SPTool, the news type, the page
 * number and a fixed page size of 20. Results come back through onDataResult, setRequestReturn or
 * setErrorRequest. A shared page counter ties these together: requestFirstPage resets it to 1,
 * handleNewsList advances it after each successful page, and requestNextPage sends its current
 * value. Tapping an item routes to the detail screen with the item's fields as extras.
 */
package com.yf.user_app_common.ui.fragment;

import app.branchbank.contract.NewsPresenter;
import app.branchbank.contract.NewsView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.publicbean.MessageAndNoticeBean;
import com.yf.module_bean.publicbean.Notice;
import com.yf.user_app_common.R;
import com.yf.user_app_common.adapter.ActCommonNewsAdapter;

import java.util.List;

import javax.inject.Inject;

import com.alibaba.android.arouter.launcher.ARouter;

public class FragCommonNews extends BaseLazyLoadFragment implements NewsView {

    @Inject public NewsPresenter presenter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ActCommonNewsAdapter newsAdapter;
    /**
     * Next page to request; while it is 1, onDataResult treats the incoming result as a refresh
     * that replaces the list.
     */
    public int page = 1;
    //1 通知 2 信息
    public int newsType = 1;

    @Override
    public void initBar() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_common_pub_msg;
    }

    @Override
    public void initView(View v) {

        recyclerView = v.findViewById(R.id.recycle_common_news);
        refreshLayout = v.findViewById(R.id.swipeLayout_common_news);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        // The spinner is shown at once because the first request is made when the fragment first
        // becomes visible, not here.
        refreshLayout.setRefreshing(true);
        // Load-more stays off until a response arrives, so the adapter cannot call requestNextPage
        // while the first page is still loading.
        newsAdapter.setEnableLoadMore(false);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1 (notices) when the argument is absent.
            newsType = getArguments().getInt("KEY_NEWS_TYPE", 1);
        }
    }

    @Override
    public void onFragmentFirstVisible(boolean isViewCreated) {
        // The presenter gets this view before the first request so its callbacks have a target.
        presenter.takeView(this);
        requestFirstPage();
    }

    @Override
    public void onFragmentResume(boolean isViewCreated) {
        // Reloads page 1 on resume only when the base class passes isViewCreated as false.
        if (!isViewCreated) {
            requestFirstPage();
        }
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Nullable
    @Override
    public FragmentActivity getContext() {
        return getActivity();
    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onDataResult(Object result) {
        // Load-more is re-enabled and the spinner stopped on any response, before the code check,
        // so a non-"000" code still leaves the list usable.
        newsAdapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);

        BaseHttpResultBean baseHttpResult = (BaseHttpResultBean) result;
        // Only HEAD code "000" is handled; any other code keeps the current list and page.
        if ("000".equals(baseHttpResult.getHEAD().getCODE())) {

            MessageAndNoticeBean bean = (MessageAndNoticeBean) baseHttpResult.getBODY();
            // Worked case: after requestFirstPage, page is 1, so the result replaces the list and
            // page becomes 2; a later load-more sends 2, and its result appends because page is no
            // longer 1.
            boolean isRefresh = page == 1;
            if (newsType == 1) {
                handleNewsList(isRefresh, bean.getNoticeList());
            } else {
                handleNewsList(isRefresh, bean.getMessageList());
            }


        }
    }

    @Override
    public void setRequestReturn(Object result) {
        newsAdapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);

        BaseHttpResultBean baseHttpResult = (BaseHttpResultBean) result;
        if ("000".equals(baseHttpResult.getHEAD().getCODE())) {

            MessageAndNoticeBean bean = (MessageAndNoticeBean) baseHttpResult.getBODY();
            if (newsType == 1) {
                // Unlike onDataResult, this path always replaces the list, whatever page is.
                handleNewsList(true, bean.getNoticeList());
            } else {
                handleNewsList(true, bean.getMessageList());
            }
        }
    }

    @Override
    public void setErrorRequest(Throwable e) {
        // Marks the load-more footer as failed; page was not advanced, so a retry requests the
        // same page again.
        newsAdapter.loadMoreFail();
        newsAdapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 初始化Adapter
     */
    public final void initAdapter() {
        newsAdapter = new ActCommonNewsAdapter();
        // The empty view is attached to the recycler's parent and is shown while the adapter holds
        // no data.
        newsAdapter.setEmptyView(R.layout.layout_emptyview_news, (ViewGroup) recyclerView.getParent());
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestNextPage();
            }
        }, recyclerView);
        recyclerView.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Each item is cast to Notice for both news types; the detail screen receives its
                // content, title, time, message id and read state, plus the news type as a string
                // and the login type from SPTool, defaulting to 1.
                Notice notice = (Notice) adapter.getItem(position);

                ARouter.getInstance()
                        .build("/common/ActCommonNewsDetail")
                        .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                        .withInt("LOGON_TYPE", SPTool.getInt(getActivity(), "LOGON_TYPE", 1))
                        .withString("COMMON_NEWS_DETAIL", notice.getContent())
                        .withString("COMMON_NEWS_DETAIL_TITLE", notice.getTitle())
                        .withString("COMMON_NEWS_DETAIL_TIME", notice.getCreateTime())
                        .withString("COMMON_NEWS_DETAIL_TYPE", newsType + "")
                        .withString("COMMON_NEWS_DETAIL_MESSAGE_ID", notice.getMessageId())
                        .withInt("COMMON_NEWS_READ_STATUS", notice.getState())
                        .navigation();

            }
        });
    }

    /**
     * 初始化下拉刷新控件
     */
    public final void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFirstPage();
            }
        });
    }

    /**
     * 请求下一页
     */
    public final void requestNextPage() {
        presenter.loadMoreNews(   SPTool.getInt(getActivity(), "LOGON_TYPE", 1) + "",
                SPTool.getInt(getActivity(), "SP_CustomerId") + "",
                newsType + "",page + "", "20");
    }

    public final void handleNewsList(boolean isRefresh, List list) {
        // page advances even when the returned page is empty.
        page++;
        // A null list counts as size 0, so it never reaches addData and always ends load-more.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {
            newsAdapter.setNewData(list);
        } else {
            if (size > 0) {
                newsAdapter.addData(list);
            }
        }

        // Fewer than 20 items means no further page: a page of 7 ends load-more, while exactly 20
        // completes it and allows another request, which may come back empty; loadMoreEnd gets
        // isRefresh as its flag.
        if (size < 20) {
            newsAdapter.loadMoreEnd(isRefresh);
        } else {
            newsAdapter.loadMoreComplete();
        }
    }

    /**
     * 请求第一页
     */
    public final void requestFirstPage() {
        // Reset before the request so onDataResult sees page 1 and treats the reply as a refresh.
        page = 1;
        // Load-more is switched off during a refresh so a next-page request cannot overlap it.
        newsAdapter.setEnableLoadMore(false);
        presenter.loadNews(  SPTool.getInt(getActivity(), "LOGON_TYPE", 1) + "",
                SPTool.getInt(getActivity(), "SP_CustomerId") + "",
                newsType+ "",page + "", "20");

    }
}
