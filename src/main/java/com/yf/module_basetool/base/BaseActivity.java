/*
 * Supplies the shared startup and teardown of the app's injected activities: Dagger injection,
 * router extras, registration in the app-wide activity list and a network-state observer, all
 * undone in onDestroy. The abstract hooks let subclasses react to the intent and to network
 * changes without touching receivers.
 */
package com.yf.module_basetool.base;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_basetool.utils.AppActivityManager;
import com.yf.module_basetool.utils.networkutil.NetChangeObserver;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.TitleBarHelper;

import dagger.android.AndroidInjection;

/**
 * Activity base: injects the activity (dagger.android, then the router's autowired extras), reads
 * the intent, prepares the title bar builder and listens to the network. Subclasses set their
 * content view, then build the bar in initBar and bind their views in initView.
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleBarHelper.OnBackListener {

    public TitleBarHelper.Builder mBarBuilder;

    public NetChangeObserver mNetChangeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, as dagger.android requires, so injected fields exist
        // before restored fragments can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        AppActivityManager.getInstance().addActivity(this);
        onIntent();
        initBaseBar();
        // The observer is kept in a field so onDestroy removes the same instance; it only forwards
        // each change to the two abstract hooks.
        NetChangeObserver.NetStateReceiver.registerObserver(mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetWorkTool.NetworkType type) {
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        });
    }

    /**
     * Creates the title bar builder; it finds the bar's views when build() runs, after
     * setContentView.
     */
    public void initBaseBar() {
        mBarBuilder = new TitleBarHelper.Builder(this);
        mBarBuilder.setOnBackListener(this);
    }

    public FragmentActivity getActivity() {
        // Returns this typed as FragmentActivity, so code written for fragments can call
        // getActivity() the same way here.
        return this;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no network callback reaches an activity that is
        // being destroyed.
        NetChangeObserver.NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract void initBar();

    public abstract void initView();

    public abstract void onIntent();

    public abstract void onNetworkConnected(NetWorkTool.NetworkType type);

    public abstract void onNetworkDisConnected();
}
