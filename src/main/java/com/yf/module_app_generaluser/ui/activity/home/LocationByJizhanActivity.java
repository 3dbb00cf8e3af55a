/*
 * Shows and edits the merchant's business location. onCreate attaches the view and starts the
 * load. A tap on refresh checks the coarse-location permission, then reads the serving cell. A tap
 * on save checks both fields and sends them. One answer callback, setRequestReturn, receives both
 * the load result and the save result, and the saving flag tells them apart.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.generaluser.home.LocationResultBean;

import javax.inject.Inject;

import app.branchbank.contract.LocationHelper;
import app.branchbank.contract.LocationView;

/**
 * The merchant's business location: shows the saved location and address (loadLocation,
 * api_411), lets the user take the location again from the serving cell tower (基站: operator,
 * LAC, CID) and type the address, and saves both (saveLocation, api_410).
 */
public class LocationByJizhanActivity extends BaseActivity implements LocationView, View.OnClickListener {

    /**
     * Only this code is handled in onRequestPermissionsResult. Results with any other code go to
     * the superclass only.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    @Inject
    public LocationHelper presenter;

    public TextView locationText;
    public EditText addressEdit;
    /** True from the save request until its answer, so that answer is not read as a load. */
    public boolean saving = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_location_by_jizhan);
        // The view is attached before loadLocation starts, so the presenter has a view to deliver
        // setRequestReturn to.
        presenter.takeView(this);
        initBar();
        initView();
        presenter.loadLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with takeView in onCreate.
        presenter.dropView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.ui_location_title))
                .setBack(true)
                .build();
    }

    @Override
    public void initView() {
        locationText = findViewById(R.id.tv_location_value);
        addressEdit = findViewById(R.id.et_location_address);
        findViewById(R.id.tv_location_refresh).setOnClickListener(this);
        findViewById(R.id.btn_location_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_location_refresh) {
            // The permission is checked on every tap. If it is already granted, locate runs at
            // once. Otherwise locate waits for onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locate();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            }
        } else if (v.getId() == R.id.btn_location_save) {
            // Both values are trimmed, so a field holding only spaces counts as empty. The
            // location is checked first, then the address; each failing check shows its own toast
            // and stops the save.
            String location = locationText.getText().toString().trim();
            String address = addressEdit.getText().toString().trim();
            if (TextUtils.isEmpty(location)) {
                ToastTool.showToastShort("请先获取位置！");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastTool.showToastShort("请输入详细地址！");
                return;
            }
            // The flag is set before the call, so the next answer, whatever its type, is read as
            // the save result.
            saving = true;
            presenter.saveLocation(location, address);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty grantResults array, as when the request is cancelled, counts as a denial
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locate();
            } else {
                ToastTool.showToastShort("请打开定位权限!");
            }
        }
    }

    /**
     * Writes the serving cell as "operator,LAC,CID" (e.g. "46000,4113,25123") into the location
     * text; a toast says so when no cell is known.
     */
    @SuppressWarnings("deprecation")
    public final void locate() {
        // cell stays empty if there is no TelephonyManager, if the cell is not a GsmCellLocation
        // (instanceof also rejects null), if its CID is -1, or if a SecurityException is thrown.
        // All four cases end in the toast below.
        String cell = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (cellLocation instanceof GsmCellLocation && ((GsmCellLocation) cellLocation).getCid() != -1) {
                    GsmCellLocation gsm = (GsmCellLocation) cellLocation;
                    // getNetworkOperator gives the MCC+MNC string, which forms the first part of
                    // the text.
                    cell = telephonyManager.getNetworkOperator() + "," + gsm.getLac() + "," + gsm.getCid();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(cell)) {
            ToastTool.showToastShort("未获取到基站信息");
        } else {
            locationText.setText(cell);
        }
    }

    @Override
    public void setRequestReturn(Object object) {
        // While saving, any answer counts as success and closes the screen. Otherwise only a
        // LocationResultBean is applied, and any other object is ignored.
        if (saving) {
            saving = false;
            ToastTool.showToast("保存成功！");
            finish();
        } else if (object instanceof LocationResultBean) {
            LocationResultBean bean = (LocationResultBean) object;
            // The loaded values replace whatever was located or typed before the answer arrived.
            locationText.setText(bean.getLocation());
            addressEdit.setText(bean.getAddress());
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    /**
     * Returns the activity itself as the context the presenter uses.
     */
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
