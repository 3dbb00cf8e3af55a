/*
 * A form that binds a new credit card. The card number is typed or filled in by a camera OCR
 * screen, name and ID card are prefilled and locked, and the user enters a phone number and an SMS
 * code. onCreate attaches the view to the presenter and asks for the settle card list; when that
 * list arrives, setRequestReturn shows the ID card in formatted form. The code button and the
 * submit button check their inputs, then call requestBindCode or bindBankCard. A
 * BindingBankCardBean result sets BANK_Result_CODE and closes the screen so the list screen
 * reloads. Submit is enabled only while the card number and phone fields both hold non-blank text.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.CloudwalkBankCardOCRActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.UserTimeTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import app.branchbank.contract.BindCardPresenterContract;
import app.branchbank.contract.BindCardView;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 添加信用卡页面
 */
public class ActUserCreditCardValidate extends BaseActivity implements View.OnClickListener, BindCardView, TextWatcher {

    /**
     * Results of loadSettleCard and bindBankCard come back through setRequestReturn, and the code
     * request answers through setCodeReturn, while attached between takeView and dropView.
     */
    @Inject
    public BindCardPresenterContract presenter;
    /**
     * 信用卡号
     */
    public EditText cardNoEdit;
    public Button submitButton;

    /**
     * Read from SPTool in onCreate, defaulting to 1, and sent as a string with the bind request.
     */
    public int mLogonType = 1;
    /**
     * 姓名
     */
    public EditText usernameEdit;
    /**
     * 身份证號 结算人
     */
    public EditText idCardEdit;
    /**
     * 手机号
     */
    public EditText phoneEdit;
    /**
     * 验证码
     */
    public TextView phoneCodeView;
    /**
     * Raw ID card number sent in requests. It starts as the SPTool value, and a handler replaces
     * it with the field text when that text is non-empty and has no '*'. The field itself only
     * shows the formatted form.
     */
    public String idCard;
    /**
     * Nothing here changes this, so the name and ID fields stay disabled; both initView and
     * setRequestReturn apply it.
     */
    public boolean locked = true;

    @Override
    public void initBar() {
        // With fitsSystemWindows the content is laid out below the status bar instead of under it.
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    @Override
    public void initView() {
        cardNoEdit = (EditText) findViewById(R.id.et_credit_card_no);
        findViewById(R.id.credit_card_camera_image).setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.credit_card_valid_sub_button);
        findViewById(R.id.credit_card_notice_back_button).setOnClickListener(this);
        usernameEdit = (EditText) findViewById(R.id.tv_user_credit_username);
        idCardEdit = (EditText) findViewById(R.id.tv_user_credit_user_idcard);
        phoneEdit = (EditText) findViewById(R.id.et_credit_card_phone);
        phoneCodeView = (TextView) findViewById(R.id.tv_credit_card_phonecode);
        phoneCodeView.setOnClickListener(this);
        // Name comes from SPTool, while the ID card field stays empty until the settle card list
        // returns.
        usernameEdit.setText(SPTool.getString(AppUtil.getContext(), "SP_USERNAME", ""));
        idCard = SPTool.getString(AppUtil.getContext(), "SP_USER_IdCard", "");
        // Disabling uses the inverted lock flag, so locked true means not editable.
        idCardEdit.setEnabled(!locked);
        usernameEdit.setEnabled(!locked);

        submitButton.setOnClickListener(this);
        // Both fields share this watcher, so typing in either one re-checks both through
        // onTextChanged.
        cardNoEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999: 卡号识别请求码, 888: 识别成功
        if (requestCode == 999) {
            if (resultCode == 888) {
                // The recognised number comes in the OCR screen's "cardNum" extra; setting it
                // fires onTextChanged, which may enable submit.
                String cardNum = data.getStringExtra("cardNum");
                cardNoEdit.setText(cardNum);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.credit_card_camera_image) {//信用卡号识别
            // The three permissions are requested together, and RxPermissions emits true only when
            // all of them are granted.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                Intent intent = new Intent(getContext(), CloudwalkBankCardOCRActivity.class);
                                intent.putExtra("LICENCE", Bulider.licence);
                                intent.putExtra("BANKCARD_AUTO_RATIO", true);
                                // Uses request code 999, the same code onActivityResult checks for
                                // before reading the card number.
                                startActivityForResult(intent, 999);
                            } else {
                                ToastTool.showToastShort(getContext().getResources().getString(R.string.common_permission_not));
                            }
                        }
                    });
        } else if (v.getId() == R.id.credit_card_valid_sub_button) {//提交
            String userNameStr = usernameEdit.getText().toString();
            String cardNoStr = cardNoEdit.getText().toString();
            String phoneStr = phoneEdit.getText().toString();
            String idCardStr = idCardEdit.getText().toString();
            // Text containing '*' is the formatted display, so the raw idCard from SPTool is kept;
            // so it is while the field is still empty, before the settle-card list has filled it.
            if (!idCardStr.isEmpty() && !idCardStr.contains("*")) {
                idCard = idCardStr;
            }
            // Checks run in order (card number present, phone present, phone format), and the
            // first failure shows a toast and stops. Name and ID card are not checked on submit.
            if (!StringUtils.isNotEmpty(cardNoStr)) {
                ToastTool.showToastShort(getString(R.string.act_user_input_CreditCard_no_null));
                return;
            }
            if (!StringUtils.isNotEmpty(phoneStr)) {
                ToastTool.showToastShort(getString(R.string.act_user_input_name_null));
                return;
            }
            if (!CheckTool.isMobilePhone(phoneStr)) {
                ToastTool.showToastShort(getString(R.string.act_user_input_phone_error));
                return;
            }
            //绑卡到服务器
            presenter.bindBankCard("" + mLogonType, userNameStr.trim(), cardNoStr.trim(), phoneStr.trim(), idCard);

        } else if (v.getId() == R.id.credit_card_notice_back_button) {//返回
            finish();
        } else if (v.getId() == R.id.tv_credit_card_phonecode) {
            //获取验证码-
            String phoneStr = phoneEdit.getText().toString();
            String idCardStr = idCardEdit.getText().toString();
            // Same rule as on submit: a typed ID without '*' replaces the stored raw value.
            if (!idCardStr.isEmpty() && !idCardStr.contains("*")) {
                idCard = idCardStr;
            }

            if (!StringUtils.isNotEmpty(phoneStr)) {
                ToastTool.showToastShort(getString(R.string.act_user_input_name_null));
                return;
            }
            if (!CheckTool.isMobilePhone(phoneStr)) {
                ToastTool.showToastShort(getString(R.string.act_user_input_phone_error));
                return;
            }
            // This checks the field text, not idCard, so an empty field blocks the request even
            // when idCard holds the SPTool value.
            if (!StringUtils.isNotEmpty(idCardStr)) {
                ToastTool.showToastShort("身份证号码不能为空");
                return;
            }
            // Values here are sent untrimmed. The countdown on the code view starts only when
            // setCodeReturn is called.
            presenter.requestBindCode(phoneEdit.getText().toString(), idCard, usernameEdit.getText().toString(), cardNoEdit.getText().toString());
        }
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
        setContentView(R.layout.act_user_credit_card_valide);
        presenter.takeView(this);
        mLogonType = SPTool.getInt(getActivity(), "LOGON_TYPE", 1);
        initBar();
        initView();
        // Sent after initView, so idCardEdit exists when the settle list result arrives; this
        // screen uses that result only as the signal to show the formatted ID.
        presenter.loadSettleCard("" + mLogonType);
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
        // The same callback carries two kinds of result, told apart by type: the settle card list
        // or a completed bind.
        if (object instanceof CommonSearchSettleCardBean) {
            CommonSearchSettleCardBean bankListBean = (CommonSearchSettleCardBean) object;
            bankListBean.getBankList().size();
            // Shows the formatted form of the raw idCard; the handlers skip text containing '*',
            // so the raw value is kept for requests.
            idCardEdit.setText(DataTool.formatIDCardNo(idCard));
            idCardEdit.setEnabled(!locked);
            usernameEdit.setEnabled(!locked);
        } else if (object instanceof BindingBankCardBean) {
            ToastTool.showToast("信用卡添加成功");
            // BANK_Result_CODE is the code the list screen checks before reloading its cards.
            setResult(CommonConst.BANK_Result_CODE, new Intent());
            // Closing returns the result set just above to the list screen's onActivityResult.
            finish();
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }


    /**
     * 返回验证码
     */
    @Override
    public void setCodeReturn(CommonPhoneCodeBean commonPhoneCodeBean) {
        //验证码返回，倒计时开始
        UserTimeTool.countDownShowView(phoneCodeView, 59000L, 1000L, getString(R.string.act_user_input_again_code), "%dS");

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only when both card number and phone hold non-space text; name and ID
        // card play no part. Clickable and enabled are switched together.
        if (cardNoEdit.getText().toString().trim().isEmpty() || phoneEdit.getText().toString().trim().isEmpty()) {
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
