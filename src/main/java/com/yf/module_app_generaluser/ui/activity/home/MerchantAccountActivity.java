/*
 * Hosts the settlement fragment and acts as its presenter view. The activity starts the
 * certification request on every resume and forwards each answer unchanged to
 * FragMerchantSettleFragment. No request starts in onCreate; the first load happens in the
 * onResume that follows.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantSettleFragment;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import javax.inject.Inject;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

/**
 * The merchant's settlement account screen (opened from the Mine tab). It hosts
 * FragMerchantSettleFragment and feeds it the certification data (api_402), loaded again on every
 * resume so a card changed in BalanceCardActivity shows on return.
 */
public class MerchantAccountActivity extends BaseActivity implements AuthView {

    @Inject
    public Action presenter;

    public FragMerchantSettleFragment settleFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_merchant_account);
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored customer id is sent as a decimal string, so 1024 becomes "1024". It is read
        // again on each resume.
        presenter.fetchMerchantCertification("" + SPTool.getInt(this, "SP_CustomerId"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.ui_merchant_account_title))
                .setBack(true)
                .build();
    }

    @Override
    public void initView() {
        // commitNow runs the transaction synchronously, so settleFragment is attached before
        // onResume sends the request whose answer it will receive.
        settleFragment = new FragMerchantSettleFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.merchant_account_container, settleFragment)
                .commitNow();
    }

    @Override
    public void setRequestReturn(Object object) {
        // The activity reads nothing from the answer itself; the fragment gets every object as it
        // arrived.
        settleFragment.setRequestReturn(object);
    }

    @Override
    public void requestFailBack(String msg) {
        // Failures are shown here and are not passed to the fragment.
        ToastTool.showToast(msg);
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public Activity getContext() {
        return this;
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
}
