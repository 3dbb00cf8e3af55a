/*
 * Shows whether the app holds camera, storage and microphone permissions, and offers a jump to the
 * system's settings page for this app. onCreate binds the three status labels, and onResume
 * re-reads every permission through initView. A change the user makes in the settings page opened
 * by permissionManager therefore shows up on return.
 */
package com.yf.user_app_common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.user_app_common.R;

/**
 * 权限管理
 */
public class ActPermissionManage extends BaseActivity {

    /**
     * Bound in onCreate and written by initView, so initView must not run before setContentView
     * and these lookups.
     */
    public TextView cameraStatusView, storageStatusView, microphoneStatusView;

    @Override
    public void initBar() {
        mBarBuilder.setTitle("应用权限管理").setBack(true).build();
    }

    @Override
    public void onIntent() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_permission_manage);
        initBar();
        cameraStatusView = findViewById(R.id.tvCameraStatus);
        storageStatusView = findViewById(R.id.tvMobileStorageStatus);
        microphoneStatusView = findViewById(R.id.tvMicrophoneStatus);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecking on every resume, not only once in onCreate, picks up grants or revocations
        // made while the activity was hidden, such as in the settings screen.
        initView();
    }

    @Override
    public void initView(){
        int cameraResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraResult == PackageManager.PERMISSION_GRANTED) {
            cameraStatusView.setText("已允许");
        } else {
            cameraStatusView.setText("未允许");
        }

        int readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage counts as allowed only when both read and write are granted; one granted and one
        // denied shows the not-allowed text.
        if (readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED) {
            storageStatusView.setText("已允许");
        } else {
            storageStatusView.setText("未允许");
        }

        int micResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (micResult == PackageManager.PERMISSION_GRANTED) {
            microphoneStatusView.setText("已允许");
        } else {
            microphoneStatusView.setText("未允许");
        }
    }

    /**
     * 权限管理
     */
    public void permissionManager(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details intent at this app's own entry rather than a generic
        // settings list.
        Uri uri = Uri.parse("package:" + getApplication().getPackageName());
        intent.setData(uri);
        // Starts only if some activity resolves the intent, so startActivity cannot throw for a
        // missing screen; otherwise the call does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }
}
