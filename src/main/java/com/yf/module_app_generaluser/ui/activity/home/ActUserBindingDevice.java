/*
 * Binds a terminal to the user by its TUSN number, typed in or scanned with the camera. onCreate
 * attaches the presenter and then loads user info. The confirm button asks the presenter for sign
 * info, and each presenter answer arrives in setRequestReturn. Depending on the deposit, the flow
 * then opens a fee notice, opens SignConfirmActivity, or activates the device directly. A bus
 * subscription also activates the device when a positive bind result is posted. onDestroy releases
 * both the subscription and the presenter's view.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.camera.scan.ScanResult;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.my.camera.scancamera.activity.ActivityScanerCode;
import com.my.camera.scancamera.interfaces.OnRxScanerListener;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.dialog.PolicyDialogFragment;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.generaluser.mine.UserDeviceActBean;
import com.yf.module_bean.publicbean.BindResultBean;
import com.yf.module_bean.publicbean.SignInfoBean;

import app.branchbank.contract.BindingHelper;
import app.branchbank.contract.BindingView;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 用户绑定终端页面
 */
@Route(path = "/user/ActUserBindingDevice")
public class ActUserBindingDevice extends BaseActivity implements BindingView, android.view.View.OnClickListener {

    /**
     * Attached in onCreate through takeView and detached in onDestroy through dropView. Its
     * results come back through setRequestReturn.
     */
    @Inject
    public BindingHelper presenter;

    /** The bus subscription for bind results, released with the screen. */
    public Disposable bindResultSubscription;

    /**
     * Written by the generated ARouter injector from the "LOGON_TYPE" extra.
     */
    @Autowired(name = "LOGON_TYPE")
    public int mLogonType;//登录类型

    public Button confirmButton;
    public EditText inputEdit;
    public ImageView clearView;
    /**
     * Recreated on every camera tap in showPermissionPolicy.
     */
    public PolicyDialogFragment policyDialog;
    public Dialog feeDialog;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_user_binding_device_title))
            .setBack(true)
            .build();
    }

    public final void initData() {
        // The stored customer id is read as an int and sent to the presenter as a string.
        presenter.loadUserInfo("1", String.valueOf(SPTool.getInt(getActivity(),"SP_CustomerId")));
    }

    @Override
    public void initView() {
        inputEdit = findViewById(R.id.edt_user_binding_device_input);
        clearView = findViewById(R.id.iv_user_binding_device_input_clear);
        confirmButton = findViewById(R.id.btn_user_binding_device_ok);
        findViewById(R.id.iv_user_binding_device_input_camera).setOnClickListener(this);
        clearView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // The clear icon and the confirm button follow whether the field is empty. Typing one
            // character shows the icon and enables the button; clearing the field hides the icon
            // and disables the button.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
                if (editable.toString().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        // 处理绑定消息
        bindResultSubscription = RxBus2.getDefault().
            toFlowable(BindResultBean.class).
                subscribe(bindResultBean -> this.onBindResult(bindResultBean), ActUserBindingDevice::onBindError);
    }

    /**
     * Activation uses whatever is in the input at the time the event arrives, so the field must
     * still hold the TUSN. Results with isBind() false are ignored.
     */
    private void onBindResult(BindResultBean bindResultBean) throws Exception {
        if (bindResultBean.isBind()) {
            presenter.activateDevice(inputEdit.getText().toString());
        }
    }

    /**
     * In RxJava an error ends the stream, so after one error no more bind results reach this
     * screen.
     */
    public static void onBindError(Throwable throwable) throws Exception {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        // The answer to loadSignInfo arrives later as a SignInfoBean in setRequestReturn.
        if (v.getId() == R.id.btn_user_binding_device_ok) {
            if(StringUtils.isNotEmpty(inputEdit.getText().toString())) {
                presenter.loadSignInfo(inputEdit.getText().toString());
            }else{
                ToastTool.showToastShort("请先输入TUSN号");
            }
        } else if (v.getId() == R.id.iv_user_binding_device_input_camera) {
            showPermissionPolicy();
        } else if (v.getId() == R.id.iv_user_binding_device_input_clear) {
            // Clearing fires afterTextChanged, which hides the clear icon and disables confirm.
            inputEdit.setText("");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before initView's findViewById calls. takeView must come before
        // initData so the presenter has a view to deliver the user info to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_binding_device);
        presenter.takeView(this);
        //初始化标题栏
        initBar();
        //初始化View
        initView();
        //加载用户信息
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bindResultSubscription.dispose();
        presenter.dropView();
    }

    @Override
    public void setRequestReturn(Object data) {
        // Presenter answers are told apart by type. Any other value, including null, is ignored.
        if(data instanceof UserDeviceActBean) {
            ToastTool.showToast("绑定成功");
            Intent intent = new Intent(this, ActUserDeviceManager.class);
            intent.putExtra("showDialog", "1");
            startActivity(intent);
        }else if(data instanceof SignInfoBean){
            SignInfoBean bean = (SignInfoBean) data;
            // The threshold is strict: a deposit of 100 goes to the fee or sign path, while 99
            // activates at once.
            if (bean.getDepositAmount() > 99) {
                // When the flag is set, the fee notice is shown first, and its confirm button then
                // opens SignConfirmActivity with the same TUSN.
                if(bean.getXposServiceChargeShow()){
                    showFeeDialog();
                }else{
                    Intent intent = new Intent(this, SignConfirmActivity.class);
                    intent.putExtra("tusnParams", inputEdit.getText().toString());
                    startActivity(intent);
                }
            } else {
                presenter.activateDevice(inputEdit.getText().toString());
            }
        }else if(data instanceof Object){}
    }

    /**
     * 摄像头访问授权
     * */
    public final void showPermissionPolicy(){
        String strContent = "需要获取相机、手机存储相关权限，用于扫描终端条形码";
        policyDialog = PolicyDialogFragment.newInstance(
            StringUtils.nullStrToEmpty(strContent), "同意"
        );
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        policyDialog.setDialogParams(true);
        policyDialog.setOnCancelClick(new PolicyDialogFragment.OnCancelClick() {
            @Override
            public void DialogCancel() {
                policyDialog.dismiss();
            }

            @Override
            public void DialogOKNext() {
                // RxPermissions emits a single Boolean for the three permissions together; it is
                // true only if all of them are granted.
                RxPermissions rxPermissions = new RxPermissions(ActUserBindingDevice.this.getActivity());
                rxPermissions.
                    request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).
                    subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // 启动扫码界面
                                startScan();
                            } else {
                                ToastTool.showToastShort(getContext().getResources().getString(R.string.common_permission_not));
                            }
                        }
                    });
                // The dialog closes right away, before the permission result arrives.
                policyDialog.dismiss();
            }

            @Override
            public void DialogProtocol() {

            }

        });
        policyDialog.show(ft, "callpolicy");
    }

    public void startScan() {
        Intent intent = new Intent(this, ActivityScanerCode.class);
        // The scanner reports back through this static listener, so it is set before the scan
        // screen starts. A successful scan fills the input, which enables the confirm button
        // through the text watcher.
        ActivityScanerCode.setScanerListener(new OnRxScanerListener() {
            @Override
            public void onSuccess(String type, ScanResult result) {
                inputEdit.setText(result.getResult());
            }

            @Override
            public void onFail(String type, String message) {
                ToastTool.error("TUSN号扫描失败，请手动输入！");
            }
        });
        startActivity(intent);
    }

    @Override
    public void setPresenter(Object presenter) {
        // no used
    }

    @Override
    public void onIntent() {

    }

    public final void showFeeDialog(){
        if(feeDialog != null){
            feeDialog = null;
        }
        // Inflated without a parent, because the dialog supplies its own window.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fee_notification, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView btLeft = view.findViewById(R.id.btLeft);
        btLeft.setText("我已知悉");
        tvTitle.setText("服务费退还通知");
        tvContent.setText("终端激活次月起连续6个月贷记卡月交易\n金额大于10000元，可退还服务费金额\n150元。");
        btLeft.setOnClickListener(v -> onFeeDialogConfirm(v));

        feeDialog = new Dialog(getActivity(), R.style.custom_dialog2);
        // Not cancelable, so the user can only close it with "我已知悉", which also moves on to
        // signing.
        feeDialog.setCancelable(false);
        feeDialog.setContentView(view);

        Window dialogWindow = feeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with content height, opened with the bottom-sheet animation.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog);
        feeDialog.show();
    }

    /**
     * Reads the TUSN from the input when the button is tapped, not when the dialog was opened.
     */
    private void onFeeDialogConfirm(View v){
        feeDialog.dismiss();
        Intent intent = new Intent(this, SignConfirmActivity.class);
        intent.putExtra("tusnParams", inputEdit.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }
}
