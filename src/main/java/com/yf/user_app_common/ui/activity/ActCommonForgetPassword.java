/*
 * Runs the reset-password screen, where the user enters a phone number, a new password twice and a
 * verification code, and ticks the protocol box. onClickForget checks these fields and hands a
 * valid set to ForgetPwdPresenter. The presenter answers through setCodeReturn, which starts the
 * resend countdown, and setRequestReturn, which shows a dialog leading to the logon screen. The
 * presenter is attached in onCreate and detached in onDestroy. mLogonType decides both the type
 * sent with the reset and which logon screen the dialog opens.
 */
package com.yf.user_app_common.ui.activity;

import app.branchbank.contract.ForgetPwdPresenter;
import app.branchbank.contract.ForgetPwdView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.yf.module_basetool.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.dialog.CommonSystemDialogTwoFragment;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.UserTimeTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import javax.inject.Inject;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 忘记密码
 */

@Route(path = "/common/ActCommonForgetPassword")
public class ActCommonForgetPassword extends BaseActivity implements ForgetPwdView, TextWatcher{


    /**
     * 1 means user logon and any other value means agent logon, as checked in cancelOk; when no
     * extra arrived it stays 0 and onIntent replaces it from shared preferences.
     */
    @Autowired(name = "LOGON_TYPE")
    public int mLogonType;
    @Autowired(name = "key2")
    public String key2;
    /**
     * Must be injected before onCreate, which calls takeView on it right after setting the layout.
     */
    @Inject
    public ForgetPwdPresenter presenter;

    public EditText phoneInput;
    public EditText pwdInput;
    public EditText pwdAgainInput;
    public EditText codeInput;
    public TextView getCodeView;
    public Button okButton;
    public CheckBox protocolCheck;

    @Override
    public void initBar() {
        mBarBuilder.setBack(true)
                .setIconLeft(com.yf.user_app_common.R.drawable.img_white_left_return_icon)
                .setTitleColor(com.yf.user_app_common.R.color.white)
                .setTitle(getString(com.yf.user_app_common.R.string.common_forget_pwd_title))
                .setBackgroundColor(com.yf.user_app_common.R.color.transparent).build();

        // Clears any earlier immersion-bar settings for this window before applying defaults.
        ImmersionBar.with(this).reset().init();

    }

    @Override
    public void initView() {
        // All four inputs and okButton are looked up before any listener is added, because the
        // setText call below fires onTextChanged, which reads every one of them.
        phoneInput = (EditText) findViewById(com.yf.user_app_common.R.id.edt_common_forget_input_phone);
        pwdInput = (EditText) findViewById(com.yf.user_app_common.R.id.edt_common_forget_input_pwd);
        pwdAgainInput = (EditText) findViewById(com.yf.user_app_common.R.id.edt_common_forget_input_again);
        codeInput = (EditText) findViewById(com.yf.user_app_common.R.id.edt_common_forget_input_phone_yan);
        getCodeView = (TextView) findViewById(com.yf.user_app_common.R.id.tv_forget_get_code);
        okButton = (Button) findViewById(com.yf.user_app_common.R.id.btn_common_forget_ok);
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        pwdInput.addTextChangedListener(this);
        pwdAgainInput.addTextChangedListener(this);

        // Prefills the phone from the last saved logon mobile, or an empty string if none is
        // stored.
        phoneInput.setText(SPTool.getString(AppUtil.getContext(), "SP_LogonMobile", ""));

        // Can be assigned after setText because onTextChanged never reads the protocol box.
        protocolCheck = (CheckBox) findViewById(com.yf.user_app_common.R.id.checkbox_read_protocol);
    }

    /**
     * Dispatches on the clicked view id: the OK button submits a reset, the get-code text requests
     * a code, and any other id does nothing.
     */
    public void onClickForget(View view) {
        int id = view.getId();
        if (id == com.yf.user_app_common.R.id.btn_common_forget_ok) {
            String phone = phoneInput.getText().toString();
            String pwd = pwdInput.getText().toString();
            String pwdAginPwd = pwdAgainInput.getText().toString();
            String code = codeInput.getText().toString();
            // Checks run in a fixed order and stop at the first failure, which shows one toast;
            // for example an empty code together with mismatched passwords reports the empty code,
            // since the match test comes later.
            if (!StringUtils.isNotEmpty(phone)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_name_null));
            } else if (!StringUtils.isNotEmpty(pwd)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_name_new_pwd_null));
            } else if (!CheckTool.isPassword(pwd)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_name_new_pwd_error));

            } else if (!StringUtils.isNotEmpty(pwdAginPwd)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_name_again_again_pwd_null));
            } else if (!CheckTool.isPassword(pwdAginPwd)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_name_again_pwd_error));

            } else if (!StringUtils.isNotEmpty(code)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_code_null));
            } else if (!pwd.equals(pwdAginPwd)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_pwd_equals_againpwd));
            } else if (!protocolCheck.isChecked()) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_check_protocol));
            } else {
                // The int type is sent as text, e.g. 2 becomes "2", and both password entries go
                // to the presenter.
                presenter.resetPassword(mLogonType + "", phone, pwd, pwdAginPwd, code);
            }
        } else if (id == com.yf.user_app_common.R.id.tv_forget_get_code) {
            // Requesting a code needs only a non-empty phone and the ticked protocol box; the
            // password fields are not checked.
            String phone1 = phoneInput.getText().toString();
            if (!StringUtils.isNotEmpty(phone1)) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_name_null));
            } else if (!protocolCheck.isChecked()) {
                ToastTool.showToastShort(getString(com.yf.user_app_common.R.string.common_input_check_protocol));
            } else {
                presenter.getPhoneCode(phone1);
            }
        }
    }

    /**
     * Opens the shared web-view activity with a title and a page url passed as bundle extras;
     * onClickProtocol works the same way with another page.
     */
    public void onClickPolicy(View view) {
        final Intent intent = new Intent(this, PublicX5WebViewActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("url", "https://app-api.example/xpos-app/private-policy.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onClickProtocol(View view) {
        final Intent intent = new Intent(this, PublicX5WebViewActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("title", "服务协议");
        bundle.putString("url", "https://app-api.example/xpos-api-web-srv/html/agreement.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and takeView runs before initBar
        // and initView so the presenter already holds this view when the text listeners first
        // fire.
        super.onCreate(savedInstanceState);
        setContentView(com.yf.user_app_common.R.layout.act_common_forget_pwd);
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the base-class teardown.
        presenter.dropView();
    }

    @Override
    public void onIntent() {
        // A zero type, the value left when no LOGON_TYPE extra arrived, is replaced by the stored
        // preference, or by 1 if nothing was stored.
        if (mLogonType == 0) mLogonType = SPTool.getInt(this, "LOGON_TYPE", 1);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shared by all four inputs: the OK button is enabled only while every field has text
        // after trimming, so a field of only spaces counts as empty. The protocol box is not part
        // of this test and is checked on click instead.
        if (!phoneInput.getText().toString().trim().isEmpty()
                && !pwdInput.getText().toString().trim().isEmpty()
                && !pwdAgainInput.getText().toString().trim().isEmpty()
                && !codeInput.getText().toString().trim().isEmpty()
        ) {
            okButton.setClickable(true);
            okButton.setEnabled(true);
        } else {
            okButton.setClickable(false);
            okButton.setEnabled(false);
        }
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
        // Starts the resend countdown on the get-code view with a 59000 ms span and a 1000 ms
        // step, passing the resend label and the "%dS" format to UserTimeTool.
        UserTimeTool.countDownShowView(
                getCodeView, 59000L, 1000L,
                getString(com.yf.user_app_common.R.string.common_input_again_code), "%dS"
        );
    }

    @Override
    public void setRequestReturn(Object object) {
        // Any reset result delivered here leads straight to the confirmation dialog.
        showResetPasswordDialog();

    }

    /**
     * Builds a two-button dialog from the base-tool module's strings and image; the cancel button
     * only dismisses it, while the confirm button dismisses it and opens the logon screen for the
     * current type. This activity is not finished in either case.
     */
    public final void showResetPasswordDialog() {
        CommonSystemDialogTwoFragment dialog = CommonSystemDialogTwoFragment.newInstance(
                getActivity().getResources().getString(R.string.common_act_merchant_pwd_dialog_title),
                getActivity().getResources().getString(R.string.common_act_merchant_pwd_dialog_content),
                getActivity().getResources().getString(R.string.common_act_merchant_dialog_no),
                getActivity().getResources().getString(R.string.common_act_merchant_pwd_dialog_ok),
                R.mipmap.icon_register_bg);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        dialog.setOnCancelClick(new CommonSystemDialogTwoFragment.OnCancelClick() {
            @Override
            public void cancelNo() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void cancelOk() {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Type 1 opens the user logon; 2 or any other value opens the agent logon.
                if (mLogonType == 1) {
                    navigateToUserLogon();
                } else {
                    navigateToAgentLogon();
                }
            }
        });
        // Showing through the prepared transaction applies the fade transition set above.
        dialog.show(fragmentTransaction, "cancle");
    }

    /**
     * Both navigate methods open the same logon route with a right-to-left slide and differ only
     * in the LOGON_TYPE extra, 1 here and 2 below.
     */
    public final void navigateToUserLogon() {
        ARouter.getInstance().build("/common/ActCommonLogon").withTransition(com.yf.user_app_common.R.anim.slide_form_right,
                com.yf.user_app_common.R.anim.slide_to_left).withInt("LOGON_TYPE", 1)
                .navigation();
    }

    public final void navigateToAgentLogon() {
        ARouter.getInstance().build("/common/ActCommonLogon").withTransition(com.yf.user_app_common.R.anim.slide_form_right,
                com.yf.user_app_common.R.anim.slide_to_left).withInt("LOGON_TYPE", 2)
                .navigation();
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

    /**
     * Hands the view contract this activity as its context.
     */
    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
