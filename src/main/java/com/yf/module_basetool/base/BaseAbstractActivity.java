/*
 * Drives a presenter-free activity through a fixed start order: router injection, intent reading,
 * layout, then the title-bar builder and the three init hooks.
 */
package com.yf.module_basetool.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_basetool.widget.TitleBarHelper;

/**
 * Activity without a presenter: the intent is read, the layout set, then initBar, initView and
 * initData run. A subclass that needs injection injects itself before calling super.onCreate.
 */
public abstract class BaseAbstractActivity extends AppCompatActivity implements TitleBarHelper.OnBackListener {

    public TitleBarHelper.Builder mBarBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // onIntent runs before setContentView, so fields read from the intent are ready for every
        // init hook.
        onIntent();
        setContentView(getLayoutId());
        // Built after the layout is set, so initBar can configure it against views that are
        // already inflated.
        mBarBuilder = new TitleBarHelper.Builder(this);
        mBarBuilder.setOnBackListener(this);
        initBar();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public void initBar() {
    }

    public void onIntent() {
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
