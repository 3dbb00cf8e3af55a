/*
 * Shows the customer's daily credit quota: the total and remaining amount, then the day,
 * single-transaction and remaining limits for IC and magnetic-stripe cards. onCreate attaches the
 * activity to the injected presenter, sets the title and runs initView, which finds the eight text
 * views and then sends the quota request. The result arrives in setRequestReturn, which writes
 * each value to its view.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.generaluser.home.UserQuotaQueryBean;

import app.branchbank.contract.QueryHelper;
import app.branchbank.contract.QuotaQueryView;

import javax.inject.Inject;

/**
 * 额度查询
 */

public class ActUserQuotaQuery extends BaseActivity implements QuotaQueryView, View.OnClickListener {

    /**
     * Must be injected before onCreate, which calls takeView on it right away.
     */
    @Inject
    public QueryHelper presenter;


    // 总额
    public TextView totalQuotaText;

    // 余额
    public TextView remainQuotaText;

    // IC卡当日限额
    public TextView icLimitText;

    // IC卡单笔限额
    public TextView icStrokeLimitText;

    // IC卡剩余可得限额
    public TextView icRemainLimitText;

    // 磁条卡当日限额
    public TextView stripeLimitText;

    // 磁条卡单笔限额
    public TextView stripeStrokeLimitText;

    // 磁条卡剩余可得限额
    public TextView stripeRemainLimitText;

    // 初始化标题栏
    @Override
    public void initBar() {

        mBarBuilder.setTitle(getString(R.string.act_user_quota_query_title))
                .setBack(true).build();
    }

    // 初始化视图
    @Override
    public void initView() {

        totalQuotaText = (TextView) findViewById(R.id.tv_user_quota_query_day_total_quota);
        remainQuotaText = (TextView) findViewById(R.id.tv_user_quota_query_day_remain_quota);
        icLimitText = (TextView) findViewById(R.id.tv_user_quota_query_day_limit_ic);
        icStrokeLimitText = (TextView) findViewById(R.id.tv_user_quota_query_stroke_limit_ic);
        icRemainLimitText = (TextView) findViewById(R.id.tv_user_quota_query_day_remain_limit_ic);

        stripeLimitText = (TextView) findViewById(R.id.tv_user_quota_query_day_limit_stripe);
        stripeStrokeLimitText = (TextView) findViewById(R.id.tv_user_quota_query_stroke_limit_stripe);
        stripeRemainLimitText = (TextView) findViewById(R.id.tv_user_quota_query_day_remain_limit_stripe);

        // Sent only after all eight views are found, because setRequestReturn writes to them
        // without null checks.
        presenter.requestQuota();
    }

    @Override
    public void onIntent() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_quota_query);

        // Attached before initView so the view is registered with the presenter before
        // requestQuota is sent.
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
    public Activity getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setRequestReturn(Object object) {

        // Any other result type is ignored, so the texts keep whatever the layout shows.
        if (object instanceof UserQuotaQueryBean) {

            UserQuotaQueryBean quotaQueryBean = (UserQuotaQueryBean) object;

            // Each amount is turned into a string by appending "", formatted by
            // DataTool.currencyFormat, then passed through StringUtils.nullStrToEmpty before it is
            // displayed.
            totalQuotaText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditTotalQuota() + "")));
            remainQuotaText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditAvailableQuota() + "")));
            icLimitText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditIcQuota() + "")));
            icStrokeLimitText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditIcSingleLimit() + "")));
            icRemainLimitText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditIcAvailableQuota() + "")));

            // The three stripe-card values go through the same conversion as the IC values above.
            stripeLimitText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditMagneticQuota() + "")));
            stripeStrokeLimitText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditMagneticSingleLimit() + "")));
            stripeRemainLimitText.setText(StringUtils.nullStrToEmpty(DataTool.currencyFormat(quotaQueryBean.getCreditMagneticAvailableQuota() + "")));
        }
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
