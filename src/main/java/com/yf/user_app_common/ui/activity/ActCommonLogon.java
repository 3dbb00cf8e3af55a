/*
 * Runs the logon screen. initData fills the name field from locally stored user info and asks
 * action to check the app version, which can come back through startUpdateVersion as an update
 * dialog. Tapping the logon button passes the cleaned name, the password and the consent flag to
 * action.login. The answer arrives in requestBack, which tags crash reports with the uid, opens
 * the main screen chosen by mLogonType and closes this screen. The same mLogonType is forwarded to
 * registration.
 */
package com.yf.user_app_common.ui.activity;

import app.branchbank.contract.LoginView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.list.LoginPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.yf.module_basetool.base.AbstractActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.user_app_common.R;
import com.yf.user_app_common.ui.fragment.UserUpdateApkDialogFragment;

import javax.inject.Inject;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录页
 */
@Route(path = "/common/ActCommonLogon")
public class ActCommonLogon extends AbstractActivity<LoginPresenter> implements LoginView, TextWatcher {

    /**
     * 1 selects the user main screen and any other value the agent main screen; the value is also
     * forwarded to the register screen.
     */
    @Autowired(name = "LOGON_TYPE")
    public int mLogonType;

    @Inject
    public HttpApiUrl apiUrl;
    public CheckBox protocolCheck;
    public EditText nameInput;
    public EditText pwdInput;
    public Button loginButton;
    @Override
    public int getLayoutId() {
        return R.layout.act_common_logon;
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).reset()
                .navigationBarColor(R.color.app_status_bar_color).init();
    }

    @Override
    public void initData() {
        // Relies on initView having already assigned nameInput.
        final String name = action.getLocalUserInfo().getUserName();
        nameInput.setText(name);
        action.checkVersion();
    }

    @Override
    public void initView() {
        protocolCheck = (CheckBox) findViewById(R.id.checkbox_read_protocol);
        nameInput = (EditText) findViewById(R.id.edt_pulic_input_logon_name);
        pwdInput = (EditText) findViewById(R.id.edt_pulic_input_logon_pwd);
        loginButton = (Button) findViewById(R.id.btn_public_logon_start);
        // Both fields share onTextChanged, which toggles loginButton.
        nameInput.addTextChangedListener(this);
        pwdInput.addTextChangedListener(this);
    }

    public void onClickLogon(final View view) {
        int id = view.getId();
        if (id == R.id.btn_public_logon_start) {
            // Spaces are removed from anywhere in the name, e.g. "138 0000 0000" becomes
            // "13800000000", while the password is only trimmed at its ends; consent is passed as
            // a flag rather than checked here.
            String userName = nameInput.getText().toString().replace(" ", "").trim();
            String userPwd = pwdInput.getText().toString().trim();
            action.login(userName, userPwd, protocolCheck.isChecked());
        } else if (id == R.id.tvCommon_register) {
            navigateToRegister();
        } else if (id == R.id.tv_common_forget_pwd) {
            // Opened with a plain Intent and no LOGON_TYPE extra, so the forget-password screen
            // falls back to the stored logon type.
            startActivity(new Intent(this, ActCommonForgetPassword.class));
        }
    }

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
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // AppUtil.onKeyDownExit gets the first look at every key; the default handling runs only
        // when it returns false.
        return AppUtil.onKeyDownExit(keyCode, event, this) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The button is enabled only while both fields have text after trimming; whitespace alone
        // keeps it disabled.
        if (!pwdInput.getText().toString().trim().isEmpty()
                && !nameInput.getText().toString().trim().isEmpty()) {
            loginButton.setClickable(true);
            loginButton.setEnabled(true);
        } else {
            loginButton.setClickable(false);
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    @Override
    public void requestBack(String uid) {
        // Sets the crash-report user before leaving, then opens the main screen and finishes so
        // Back does not return to logon.
        CrashReport.setUserId(uid);
        startMainPage();
        finish();
    }
    /**
     * 注册页
     */
    public final void navigateToRegister() {
        ARouter.getInstance().build("/common/ActCommonRegister").withTransition(R.anim.slide_form_right,
                R.anim.slide_to_left).withInt("LOGON_TYPE", mLogonType)
                .navigation();

    }
    public final void startMainPage() {
        // For example mLogonType 2 opens /agent/ActAgentMain with LOGON_TYPE 2, while 1 opens
        // /user/ActUserMain.
        ARouter.getInstance().build(mLogonType == 1 ? "/user/ActUserMain" : "/agent/ActAgentMain")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", mLogonType)
                .navigation();
    }
    @Override
    public void startUpdateVersion(String apkPath, String msg, boolean isForCedUpdate) {

        // The update dialog receives the message, the apk path and whether the update is forced,
        // and is shown with a fade under the tag downloadAPK.
        DialogFragment dialogFragment = UserUpdateApkDialogFragment.newInstance(msg, apkPath, isForCedUpdate);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        dialogFragment.show(fragmentTransaction, "downloadAPK");


    }
}
