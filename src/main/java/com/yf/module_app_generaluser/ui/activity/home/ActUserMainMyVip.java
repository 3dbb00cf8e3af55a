/*
 * Shows the customer's VIP membership: its remaining validity and which of two plans it is.
 * onCreate attaches the activity to the injected presenter, then initView finds the views and
 * requests VIP info for the stored customer id. The result arrives in setRequestReturn, which
 * fills the time text from the state and picks the background, title and price from the amount.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.generaluser.home.MyVipBean;

import app.branchbank.contract.MyVipView;
import app.branchbank.contract.VipHelper;

import javax.inject.Inject;

/**
 * 我的vip
 *
 */
public class ActUserMainMyVip extends BaseActivity implements MyVipView {

    @Inject
    public VipHelper presenter;

    public ImageView backgroundView;
    /** 时间 */
    public TextView timeText;
    /** 标题 */
    public TextView titleText;
    /**  价钱*/
    public TextView priceText;

    // 初始化标题栏
    @Override
    public void initBar() {

        mBarBuilder.setTitle(getString(R.string.user_value_rights)).setBack(true).build();
    }

    // 初始化视图
    @Override
    public void initView() {

        backgroundView = (ImageView) findViewById(R.id.iv_my_vip_bg);
        timeText = (TextView) findViewById(R.id.tv_my_vip_time);
        titleText = (TextView) findViewById(R.id.tv_content180_title);
        priceText = (TextView) findViewById(R.id.tv_rights_price);

        // Requested only after the views above are found, because setRequestReturn writes straight
        // into them.
        presenter.loadVipInfo(SPTool.getInt(this, "SP_CustomerId") + "");
    }

    @Override
    public void onIntent() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_main_my_vip);

        // Attached before initView so the presenter has this view when loadVipInfo is issued.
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
    public void setRequestReturn(Object object) {

        MyVipBean bean = ((MyVipBean) object);

        int state = bean.getState();
        timeText.setTextColor(Color.parseColor("#999999"));
        // State 11 shows expired text and state 2 shows purchasing text, both in grey. Any other
        // state shows the remaining days, with the number coloured through an HTML font tag.
        if (state == 11) {

            timeText.setText("已过期");
        } else if(state == 2) {

            timeText.setText("购买中");
        } else {

            String text = "剩余有效期 <font color='#FA5551'>" + String.valueOf(bean.getRemainingDay()) + "</font> 天";
            // The flag-taking fromHtml exists from API 24; older versions use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                timeText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {

                timeText.setText(Html.fromHtml(text));
            }
        }

        // Only an amount of exactly 15000 selects the second image and strings; every other
        // amount, including zero, falls to the first.
        if (bean.getAmout() == 15000) {

            backgroundView.setBackground(getResources().getDrawable(R.drawable.user_img_vip_two));
            titleText.setText(getResources().getString(R.string.user_conflict_content180_title));
            priceText.setText(getResources().getString(R.string.text_price_value150));
        } else {

            backgroundView.setBackground(getResources().getDrawable(R.drawable.user_img_vip_one));
            titleText.setText(getResources().getString(R.string.user_conflict_content90_title));
            priceText.setText(getResources().getString(R.string.text_price_value90));
        }
    }

    @Override
    public Activity getContext() {
        return this;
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
