/*
 * Shows the outcome of a withdrawal from intent extras: the amount, the bank and card tail, a
 * status message, and a success or failure icon. onIntent copies the extras into fields and
 * initView binds those fields to the views, so the displayed values depend on onIntent having run
 * first. The only action is the finish button, which closes the screen.
 */
package com.yf.module_app_generaluser.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;

import app.branchbank.contract.AgentPullCashPresenter;
import app.branchbank.contract.AgentPullCashView;

import javax.inject.Inject;

public class ActAgentPullCashResult extends BaseActivity implements View.OnClickListener, AgentPullCashView {

    @Inject
    public AgentPullCashPresenter presenter;

    public String cashMoney;
    public String cashMessage;
    public int cashStatus;
    public String bankName;
    public String bankCardNo;

    public TextView moneyTextView;
    public ImageView statusImageView;
    public TextView bankNameNoTextView;
    public TextView statusTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pull_cash_progress);
        initBar();
        initView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setBack(true)
                .setTitle(getString(R.string.txt_withdraw_detail))
                .build();
    }

    @Override
    public void onIntent() {
        cashMoney = getIntent().getStringExtra("CashMoney");
        cashMessage = getIntent().getStringExtra("CashMsg");
        // Defaults to 0 when the extra is missing. initView treats 0 as a failure, and any other
        // value shows the success icon.
        cashStatus = getIntent().getIntExtra("CashStatus", 0);
        bankName = getIntent().getStringExtra("CashBankName");
        bankCardNo = getIntent().getStringExtra("CashBankCardNo");
    }

    @Override
    public Activity getContext() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_pull_cash_finish).setOnClickListener(this);
        moneyTextView = findViewById(R.id.tv_agent_pull_cash_money);
        statusImageView = findViewById(R.id.iv_agent_act_pull_cash_status);
        bankNameNoTextView = findViewById(R.id.tv_agent_pull_cash_bank_name_no);
        statusTextView = findViewById(R.id.tv_agent_pull_cash_status);

        if (cashStatus == 0) {
            statusImageView.setBackgroundResource(R.drawable.tixian_fail_icon);
        } else {
            statusImageView.setBackgroundResource(R.drawable.tixian_success_icon);
        }

        statusTextView.setText(cashMessage);

        // The amount is formatted by DataTool.numberFormat and prefixed with the full-width yuan
        // sign.
        moneyTextView.setText("￥" + DataTool.numberFormat(cashMoney));
        // Only the last four characters of the card number are shown; a number ending 6789 appears
        // as the bank name followed by 尾号6789. nullStrToEmpty keeps a missing bank name from
        // printing as null.
        bankNameNoTextView.setText(StringUtils.nullStrToEmpty(bankName) + " " + "尾号" + StringUtils.nullStrToEmpty(bankCardNo.substring(bankCardNo.length() - 4)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pull_cash_finish:
                finish();
                break;
        }
    }

    @Override
    public void setRequestReturn(Object obj) {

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
}
