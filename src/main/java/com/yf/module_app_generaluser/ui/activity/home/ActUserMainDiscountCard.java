/*
 * Paged list of the user's coupons with pull-to-refresh and load-more. loadPage asks the presenter
 * for one page of 20 for the customer id stored in SPTool. setRequestReturn replaces the rows on
 * page 1, appends them otherwise, and keeps the last response in couponBean for paging. The title
 * bar's right text opens the coupon record screen.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.adapter.ActUserDiscountCardAdapter;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.TitleBarHelper;
import com.yf.module_bean.generaluser.home.UserDiscountCouponBean;

import app.branchbank.contract.DiscountCardView;
import app.branchbank.contract.DiscountHelper;

import javax.inject.Inject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的优惠券
 */
public class ActUserMainDiscountCard extends BaseActivity implements DiscountCardView, OnRefreshLoadMoreListener {

    /**
     * Loads coupon pages and answers through setRequestReturn while attached between takeView and
     * dropView.
     */
    @Inject
    public DiscountHelper presenter;
    public RecyclerView recyclerView;
    public ActUserDiscountCardAdapter discountCardAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Last page response, null until the first one arrives; onLoadMore reads its currentPage and
     * totalPage to decide whether to fetch more.
     */
    public UserDiscountCouponBean couponBean;

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.user_discount_my_discount_card)).setBack(true)
                .setIsRightText(getString(R.string.user_discount_recorder))
                .setIsRightTextColor(R.color.agent_home_text_color_gray)
                .setOnNextListener(new TitleBarHelper.OnNextListener() {
                    @Override
                    public void onNextClick() {
                        Intent intent = new Intent();
                        intent.setClass(ActUserMainDiscountCard.this, ActUserMainDiscountRecorder.class);
                        startActivity(intent);

                    }
                }).build();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.act_user_discount_card_list_view);
        discountCardAdapter = new ActUserDiscountCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Empty view comes from the basetool module's resources, not this module's R.
        discountCardAdapter.setEmptyView(com.yf.module_basetool.R.layout.layout_emptyview_not_date, recyclerView);
        recyclerView.setAdapter(discountCardAdapter);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.discount_recorder_list_sr);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // First page loads as soon as the list and refresh layout are wired.
        loadPage(1);

    }

    public final void loadPage(int page) {
        // All arguments are sent as strings; customer 123 on page 2 gives "123", "2", "20".
        presenter.loadCoupons(SPTool.getInt(ActUserMainDiscountCard.this, "SP_CustomerId") + "", page + "", 20 + "");
    }


    @Override
    public void onIntent() {

    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_discount_card);
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setRequestReturn(Object object) {
        if (object instanceof UserDiscountCouponBean) {
            couponBean = (UserDiscountCouponBean) object;
            // Uses the page number reported in the response, not the one requested. Page 1, from
            // the first load or a refresh, replaces the rows; later pages are appended.
            if (couponBean.getCurrentPage() == 1) {
                discountCardAdapter.setNewData(couponBean.getResultList());
            } else {
                discountCardAdapter.addData(couponBean.getResultList());
            }

        }
        // Both indicators are closed after every result, including one that is not a coupon page,
        // so neither spinner is left running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public Activity getContext() {
        return this;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Refresh always restarts from page 1, which setRequestReturn turns into a full replace.
        loadPage(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (couponBean != null) {
            // On current 2 of 3 it loads page 3; on current 3 of 3 it marks no more data. With no
            // response yet it only stops the spinner.
            if (couponBean.getCurrentPage() < couponBean.getTotalPage()) {
                loadPage(couponBean.getCurrentPage() + 1);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
