/*
 * Shows the user's bound terminal: serial, terminal number, merchant name and number, an
 * activation icon and a service fee notice. initView asks the presenter for the terminal, and a
 * MyTerminalBean arriving in setRequestReturn fills the views. A fee dialog appears only when the
 * screen was opened with a showDialog extra of "1" and the terminal's notice flag is 1. Tapping
 * the bind row opens ActUserMineDevice.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.CheckUserState;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.generaluser.mine.MyTerminalBean;

import javax.inject.Inject;

import app.branchbank.contract.DeviceStore;
import app.branchbank.contract.MineDeviceView;

/**
 * 设备管理
 */
public class ActUserDeviceManager extends BaseActivity implements MineDeviceView, View.OnClickListener {

    /**
     * Loads the terminal and answers through setRequestReturn while attached between takeView and
     * dropView.
     */
    @Inject
    public DeviceStore presenter;

    /**
     * These views are looked up in initView and written only in setRequestReturn.
     */
    public TextView deviceTitleView;
    public TextView deviceNumView;
    public TextView deviceNameView;
    public TextView customerNoView;
    public ImageView stateIcon;
    public TextView tipView;
    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_user_device_my_manager_title)).setBack(true).build();
    }

    @Override
    public void initView() {
        // The request is sent before the views are looked up; the views are not touched until the
        // result arrives in setRequestReturn.
        presenter.loadTerminal();
        deviceTitleView = (TextView) findViewById(R.id.tvDeviceTitle);
        deviceNumView = (TextView) findViewById(R.id.tvDeviceNum);
        deviceNameView = (TextView) findViewById(R.id.tvDeviceName);
        customerNoView = (TextView) findViewById(R.id.tvCustomerNo);
        stateIcon = (ImageView) findViewById(R.id.ivDeviceState);
        tipView = (TextView) findViewById(R.id.tvTip);
        findViewById(R.id.rlBindDevice).setOnClickListener(this);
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
        setContentView(R.layout.act_user_device_manager);
        // Attached before initView, because initView sends the terminal request.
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
        if (object instanceof MyTerminalBean) {
            MyTerminalBean myTerminalBean = (MyTerminalBean) object;
            deviceTitleView.setText(StringUtils.nullStrToEmpty(myTerminalBean.getBindSN()));
            deviceNumView.setText("终端号：" + StringUtils.nullStrToEmpty(myTerminalBean.getTerminalNo()));
            deviceNameView.setText("商户名称：" + StringUtils.nullStrToEmpty(myTerminalBean.getCustomerName()));
            customerNoView.setText("商户号：" + StringUtils.nullStrToEmpty(myTerminalBean.getCustomerNo()));
            // 10: 已激活
            stateIcon.setImageResource(10 == myTerminalBean.getActnState() ? R.drawable.user_home_device_activated : R.drawable.user_home_device_inactivated);

            // Both conditions must hold: the launching intent passed showDialog "1" and the notice
            // flag is 1. The wording compares cashPledge with cashPledgeTop using equals; for 99
            // and 99 it picks "等于", and for any other pair, such as 99 and 199, it picks "高于".
            if ("1".equals(getIntent().getStringExtra("showDialog")) && myTerminalBean.getServiceFeeNoticeFlag() == 1) {
                String symbol = myTerminalBean.getCashPledge().equals(myTerminalBean.getCashPledgeTop()) ? "等于" : "高于";
                CheckUserState.getInstance(getActivity()).dialogTip(null, true, "服务费须知", "您绑定的终端服务费是" + myTerminalBean.getCashPledge() + "元，首次缴纳时交易额须" + symbol + myTerminalBean.getCashPledgeTop() + "元", "", "好的，我知道了");
            }
            // The tip appears while the notice flag is 1 and the state is not 10; nothing here
            // hides it again.
            if (myTerminalBean.getServiceFeeNoticeFlag() == 1 && myTerminalBean.getActnState() != 10) {
                tipView.setVisibility(View.VISIBLE);
                tipView.setText("服务费须知：您绑定的终端服务费为" + myTerminalBean.getCashPledge() + "元");
            }

        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlBindDevice) {
            // Opens the device screen with no request code, so nothing is returned here.
            startActivity(new Intent(getActivity(), ActUserMineDevice.class));
        }
    }
}
