/*
 * Card data is collected on screen, then two presenter calls answer through the AuthView
 * callbacks. sendPhoneCode leads to setCodeReturn, which locks the code button for 59 seconds.
 * bindDebitCard leads to setRequestReturn, which sets the result and closes. Failures of either
 * show as a toast in requestFailBack. The bank picker's answer arrives in onActivityResult and
 * fills the bank name and bankCode used by the bind call. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.yf.user_app_common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.user_app_common.R;

import javax.inject.Inject;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

/**
 * Adds a debit (储蓄卡) settlement card for the account holder: card number, bank (picked in
 * ActCommonBankCardSource), reserved phone and its SMS code (api_002 type 3), bound with
 * bindDebitCard (api_407). On success it returns result BANK_Result_CODE, which makes ActCommonBankCard reload
 * its list.
 */
@Route(path = "/common/ActCommonBankCardAdd")
public class ActCommonBankCardAdd extends BaseActivity implements AuthView, View.OnClickListener {

    /**
     * Request code for the bank picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_BANK = 999;

    /**
     * Must be injected before onCreate uses it; takeView there and dropView in onDestroy bracket
     * its use.
     */
    @Inject
    public Action presenter;

    /**
     * Account type sent with the bind call; it stays 1 unless onIntent finds another value.
     */
    public int mLogonType = 1;
    public TextView accountNameText;
    public EditText cardNoEdit;
    public TextView bankNameText;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeText;
    /**
     * Starts empty and changes only from the picker result, which maps null to empty, so the bind
     * call never gets null.
     */
    public String bankCode = "";
    /**
     * Null until the first code is sent; kept so onDestroy can cancel it.
     */
    public CountDownTimer codeTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_bank_card_add);
        // The view is attached before initView, so no click can reach the presenter without it.
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views of a closed screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        presenter.dropView();
    }

    @Override
    public void onIntent() {
        // The Intent extra wins; without it the stored value is used, and without that 1. With no
        // extra and a stored 2, the result is 2.
        mLogonType = getIntent().getIntExtra("LOGON_TYPE", SPTool.getInt(this, "LOGON_TYPE", 1));
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.ui_bank_card_add_title))
                .setBack(true)
                .build();
    }

    @Override
    public void initView() {
        accountNameText = findViewById(R.id.tv_bank_add_account_name);
        cardNoEdit = findViewById(R.id.et_bank_add_card_no);
        bankNameText = findViewById(R.id.tv_bank_add_bank_name);
        phoneEdit = findViewById(R.id.et_bank_add_phone);
        codeEdit = findViewById(R.id.et_bank_add_code);
        getCodeText = findViewById(R.id.tv_bank_add_get_code);
        // The card must be in the account holder's own name.
        accountNameText.setText(SPTool.getString(this, "SP_USERNAME"));
        bankNameText.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        findViewById(R.id.btn_bank_add_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bank_add_bank_name) {
            // The picker answers in onActivityResult under REQUEST_BANK.
            startActivityForResult(new Intent(this, ActCommonBankCardSource.class), REQUEST_BANK);
        } else if (id == R.id.tv_bank_add_get_code) {
            String phone = phoneEdit.getText().toString().trim();
            // Checked before sending, so no code is requested for an invalid number.
            if (!CheckTool.isMobilePhone(phone)) {
                ToastTool.showToastShort("请输入正确的银行预留手机号！");
                return;
            }
            // Code type 3 is the same type sent later with bindDebitCard.
            presenter.sendPhoneCode(phone, "3");
        } else if (id == R.id.btn_bank_add_submit) {
            String cardNo = cardNoEdit.getText().toString().trim();
            String bankName = bankNameText.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // The checks run in screen order and stop at the first failure, each with its own
            // toast.
            if (TextUtils.isEmpty(cardNo)) {
                ToastTool.showToastShort("请输入银行卡号！");
                return;
            }
            // Only a lower bound: 13 characters are refused, while 16 or 19 pass; no checksum is
            // tested.
            if (cardNo.length() < 14) {
                ToastTool.showToastShort("请输入正确的银行卡号！");
                return;
            }
            if (TextUtils.isEmpty(bankName)) {
                ToastTool.showToastShort("请选择银行名称！");
                return;
            }
            if (!CheckTool.isMobilePhone(phone)) {
                ToastTool.showToastShort("请输入正确的银行预留手机号！");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastTool.showToastShort("请输入验证码！");
                return;
            }
            // Read again from storage with the same key as the label, and sent both as account
            // name and as holder name.
            String accountName = SPTool.getString(this, "SP_USERNAME");
            // Same argument order as BalanceCardActivity: type 1 (settlement card), account type,
            // private account, phone, code type 3, card, names, bank, no branch or photo, code,
            // bank code, no city or province.
            presenter.bindDebitCard("1", mLogonType + "", "0", phone, "3", cardNo, accountName, bankName,
                    "", "", code, accountName, "", bankCode, "", "", "", "", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the earlier bank choice in place.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK && data != null) {
            bankNameText.setText(data.getStringExtra("bank_name"));
            String code = data.getStringExtra("bank_code");
            // A missing code becomes empty, keeping bankCode non-null.
            bankCode = code == null ? "" : code;
        }
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
        ToastTool.showToastShort("验证码已发送");
        // Disabled so the code cannot be requested again while the timer runs; onFinish enables it
        // and restores the label.
        getCodeText.setEnabled(false);
        // 59 seconds in total, one tick per second.
        codeTimer = new CountDownTimer(59 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 58,400 ms left shows 58S.
                getCodeText.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                getCodeText.setEnabled(true);
                getCodeText.setText(R.string.ui_bank_card_add_get_code);
            }
        }.start();
    }

    @Override
    public void setRequestReturn(Object object) {
        // Only the bind answer closes the screen; any other answer is ignored here.
        if (object instanceof BindingBankCardBean) {
            ToastTool.showToast("银行卡添加成功");
            // BANK_Result_CODE is the code ActCommonBankCard checks before reloading its cards.
            setResult(CommonConst.BANK_Result_CODE, new Intent());
            finish();
        }
    }

    @Override
    public void requestFailBack(String msg) {
        // The message is shown as given and no input is cleared, so the user can try again.
        ToastTool.showToast(msg);
    }

    /**
     * Left empty because the presenter comes by injection.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Nothing is done on network changes.
     */
    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {
    }

    @Override
    public void onNetworkDisConnected() {
    }
}
