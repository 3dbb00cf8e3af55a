/*
 * Settings screen that shows the app version and turns each row tap into an action. Taps can open
 * the customer-service dial dialog, the password-change screen, web pages for the policies and
 * lists, the permission screen, or confirmation dialogs for sign-out and account removal.
 * Confirming sign-out calls the presenter's fetchAccountAction with the logon type, and confirming
 * removal calls sendCustomerMessage. The presenter callbacks setRequestReturn and api145Success
 * then reset local preferences, keeping a few values. They open the logon screen and finish the
 * tracked activities. The routed fields are filled from the launch intent and are read by the
 * click handlers and navigation methods.
 */
package com.yf.user_app_common.ui.activity;

import app.branchbank.contract.AccountInfoPresenterContract;
import app.branchbank.contract.AccountInfoView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.dialog.CallPhoneDialogFragment;
import com.yf.module_basetool.dialog.CommonSystemDialogFragment;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.AppActivityManager;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.user_app_common.R;

import javax.inject.Inject;

@Route(path = "/common/ActCommonSetting")
public class ActCommonMineSetting extends BaseActivity implements AccountInfoView {

    /**
     * Injected fields must be populated before onCreate reaches presenter.takeView, or that call
     * throws a NullPointerException.
     */
    @Inject
    public HttpApiUrl httpApiUrl;

    @Inject
    public AccountInfoPresenterContract presenter;

    /**
     * Kept as a field so the sign-out dialog's own callbacks can dismiss it. It is replaced on
     * each sign-out tap.
     */
    public CommonSystemDialogFragment systemDialog;

    /**
     * May be null if the launcher passed no "info" extra. The customer-service row then does
     * nothing.
     */
    @Autowired(name = "info")
    public FragUserMineBean mUserInfo;

    @Autowired(name = "key2")
    public String key2;

    /**
     * Forwarded unchanged to the password and logon screens and to the sign-out request. It is
     * also written back to preferences after the reset.
     */
    @Autowired(name = "LOGON_TYPE")
    public int mLogonType;

    @Override
    public void onIntent() {

    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_user_mine_setting_title))
                .setBack(true)
                .build();
    }

    /**
     * Needs the content view set first, since it looks up the version TextView. onCreate calls it
     * after setContentView. The label is "v" plus the app version name, e.g. "v1.2.0".
     */
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_version_name)).setText("v" + AppUtil.getAppVersionName(ActCommonMineSetting.this));
    }

    @Override
    public Activity getContext() {
        return ActCommonMineSetting.this;
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Branches on the id of the tapped view. A view whose id matches none of the branches is
     * ignored.
     */
    public void onClickSetting(View view) {
        if (view.getId() == R.id.rl_customer_service) {
            if (mUserInfo != null) {
                final CallPhoneDialogFragment phoneDialog = CallPhoneDialogFragment
                        .newInstance(StringUtils.nullStrToEmpty(mUserInfo.getTelePhone400()));

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Both dialog callbacks dismiss the dialog first. Only dialPhone also leaves the
                // app's screen, passing on the number the dialog reports.
                phoneDialog.setOnCancelClick(new CallPhoneDialogFragment.OnCancelClick() {
                    @Override
                    public void dialogPhone(String phones) {
                        if (phoneDialog != null) {
                            phoneDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in.
                        // It does not place the call.
                        intent.setData(Uri.parse("tel:" + phones));
                        startActivity(intent);
                    }

                    @Override
                    public void cancelPhone() {
                        if (phoneDialog != null) {
                            phoneDialog.dismiss();
                        }
                    }
                });
                phoneDialog.show(ft, "callphone");
            }
        } else if (view.getId() == R.id.rl_uptae_password) {//修改密码
            navigateToUpdatePassword();
        } else if (view.getId() == R.id.rl_out_logon) {

            // The four strings are title, message, negative label and positive label, in that
            // order, for a two-button confirmation.
            systemDialog = CommonSystemDialogFragment.newInstance(
                    getString(R.string.dialog_sign_out_title),
                    getString(R.string.dialog_sign_out_title_2),
                    getString(R.string.dialog_sign_out_no),
                    getString(R.string.dialog_sign_out_ok));

            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            systemDialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                @Override
                public void cancelNo() {
                    if (systemDialog != null) {
                        systemDialog.dismiss();
                    }

                }

                @Override
                public void cancelOk() {
                    if (systemDialog != null) {
                        systemDialog.dismiss();
                    }
                    // The int logon type is sent as a string, e.g. 2 becomes "2". The dialog is
                    // dismissed before the request starts.
                    presenter.fetchAccountAction(mLogonType + "");
                }
            });
            systemDialog.show(ft, "outapp");


        } else if (view.getId() == R.id.tvPermission) {
            Intent intent = new Intent(this, ActPermissionManage.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tvInfoList) {
            openWebPage("https://app-api.example/xpos-app/person-info.html", getString(R.string.txt_info_list));
        } else if (view.getId() == R.id.tvSdkList) {
            openWebPage("https://app-api.example/xpos-app/app-sdk.html", getString(R.string.txt_sdk_list));
        } else if(view.getId()==R.id.tvServiceRule){
            // Unlike openWebPage, this bundle carries no "type" extra, only a title and url.
            Intent intent = new Intent(this, PublicX5WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title","服务协议");
            bundle.putString("url","https://app-api.example/xpos-api-web-srv/html/agreement.html");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if(view.getId()==R.id.tvPrivatePolicy){
            Intent intent = new Intent(this, PublicX5WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title","隐私政策");
            bundle.putString("url","https://app-api.example/xpos-app/private-policy.html");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.tvLogOff) {
            // Uses inline literals for the title, message and button labels, not string resources.
            final CommonSystemDialogFragment logOffDialog = CommonSystemDialogFragment.newInstance("注销", "确定注销？", "取消", "确定");
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            logOffDialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                @Override
                public void cancelNo() {
                    if (logOffDialog != null)
                        logOffDialog.dismiss();
                }

                @Override
                public void cancelOk() {
                    if (logOffDialog != null)
                        logOffDialog.dismiss();
                    // Only the positive button sends the removal request. The negative button just
                    // closes the dialog.
                    presenter.sendCustomerMessage();
                }
            });
            logOffDialog.show(ft, "logOff");
        }
    }

    /**
     * Order matters: setContentView must come before initView's view lookups. takeView attaches
     * this view to the presenter before any tap can reach it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_mine_setting);
        presenter.takeView(this);
        initBar();
        initView();
    }


    /**
     * Before clearing all preferences it reads the saved logon mobile and the policy-read flag. It
     * then writes them back, with the current logon type and a first-start flag of false. The next
     * login therefore still has the last phone number and does not ask for the policy again.
     * api145Success repeats these exact steps.
     */
    @Override
    public void setRequestReturn(Object o) {
        String userPhone = SPTool.getString(getContext(), "SP_LogonMobile", "");
        boolean isPolicyRead = SPTool.getBoolean(getContext(), "SP_POLICY_READ", false);
        SPTool.clear(getContext());
        SPTool.put(getContext(), "SP_LogonMobile", userPhone);
        SPTool.put(getContext(), "LOGON_TYPE", mLogonType);
        SPTool.put(getContext(), "COMMON_IS_FIRST_START_APP", false);
        SPTool.put(getContext(), "SP_POLICY_READ", isPolicyRead);
        navigateToLogon();
    }

    /**
     * Performs the same preference reset and logon navigation as setRequestReturn, so changes to
     * one should be mirrored in the other.
     */
    @Override
    public void api145Success() {
        String userPhone = SPTool.getString(getContext(), "SP_LogonMobile", "");
        boolean isPolicyRead = SPTool.getBoolean(getContext(), "SP_POLICY_READ", false);
        SPTool.clear(getContext());
        SPTool.put(getContext(), "SP_LogonMobile", userPhone);
        SPTool.put(getContext(), "LOGON_TYPE", mLogonType);
        SPTool.put(getContext(), "COMMON_IS_FIRST_START_APP", false);
        SPTool.put(getContext(), "SP_POLICY_READ", isPolicyRead);
        navigateToLogon();
    }

    /**
     * Opens the shared web view screen with type 1 plus the given url and title. It is used for
     * the info list and SDK list pages.
     */
    public final void openWebPage(String url, String title) {
        Intent intent = new Intent(getContext(), PublicX5WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 密码修改
     */
    public final void navigateToUpdatePassword() {
        ARouter.getInstance()
                .build("/common/ActCommonUpdatePassword")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", mLogonType)
                .navigation();
    }

    /**
     * 退出登录
     */
    public final void navigateToLogon() {
        ARouter.getInstance()
                .build("/common/ActCommonLogon")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", mLogonType)
                .navigation();
        AppActivityManager.getInstance().finishAllActivity();
    }

}
