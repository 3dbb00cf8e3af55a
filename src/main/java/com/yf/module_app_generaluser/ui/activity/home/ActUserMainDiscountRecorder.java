/*
 * Shows the customer's discount records as a paged list with pull-to-refresh and load-more.
 * onCreate attaches the activity to the injected presenter, builds the list, then requests page 1.
 * Each page result comes back through setRequestReturn, which replaces the list for page 1 and
 * appends for later pages. The last page received is kept in recordBean, and onLoadMore reads its
 * current and total page to decide whether another request is needed. The presenter is detached in
 * onDestroy.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.adapter.ActUserDiscountRecorderAdapter;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.generaluser.home.UserDiscountRecordBean;

import app.branchbank.contract.DiscountRecorderView;
import app.branchbank.contract.RecordHelper;

import javax.inject.Inject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 优惠记录
 *
 */
public class ActUserMainDiscountRecorder extends BaseActivity implements DiscountRecorderView, OnRefreshLoadMoreListener {

    /**
     * Must be set before onCreate, which calls takeView on it without a null check.
     */
    @Inject
    public RecordHelper presenter;

    public ActUserDiscountRecorderAdapter adapter;
    public RecyclerView recyclerView;

    /** 回显内容 */
    public UserDiscountRecordBean recordBean;

    public SmartRefreshLayout refreshLayout;

    /**
     * 请求数据
     */
    public final void loadPage(int pageNum) {

        // Sends the stored customer id, the page number and a fixed page size of 20, all as
        // strings; asking for page 3 sends "3" and "20".
        presenter.loadCouponRecords(SPTool.getInt(this, "SP_CustomerId") + "",
                pageNum + "", "20");
    }

    // 初始化标题栏
    @Override
    public void initBar() {

        mBarBuilder.setTitle(getString(R.string.user_discount_recorder)).setBack(true).build();
    }

    // 初始化视图
    @Override
    public void initView() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.discount_recorder_list_sr);
        //recyclerView配置
        recyclerView = (RecyclerView) findViewById(R.id.discount_recorder_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ActUserDiscountRecorderAdapter();

        //设置无数据提示
        adapter.setEmptyView(com.yf.module_basetool.R.layout.layout_emptyview_not_date, recyclerView);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_discount_recorder);

        presenter.takeView(this);
        initBar();
        initView();

        // Runs after initView because setRequestReturn writes to the adapter and refreshLayout
        // that initView creates.
        loadPage(1);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // With no page received yet there is nothing to continue from, so the spinner is just
        // stopped. Example: after page 2 of 3, page 3 is requested; after page 3 of 3, the list is
        // marked as having no more data.
        if (recordBean != null) {
            if (recordBean.getCurrentPage() < recordBean.getTotalPage()) {
                loadPage(recordBean.getCurrentPage() + 1);
            } else {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        loadPage(1);
    }

    @Override
    public void setRequestReturn(Object object) {

        if (object instanceof UserDiscountRecordBean) {

            recordBean = ((UserDiscountRecordBean) object);

            // A page-1 result, from the first load or from pull-to-refresh, replaces the list so
            // refreshing doesn't duplicate rows; later pages are appended.
            if (recordBean.getCurrentPage() == 1) {
                adapter.setNewData(recordBean.getResultList());
            } else {
                adapter.addData(recordBean.getResultList());
            }
        }
        // Both indicators are stopped whichever gesture started the request, and also when the
        // result is not a record bean.
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onIntent() {

    }

    /**
     * 网络状态 - 已联网
     */
    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {

    }

    /**
     * 网络状态 - 未联网
     */
    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

}
