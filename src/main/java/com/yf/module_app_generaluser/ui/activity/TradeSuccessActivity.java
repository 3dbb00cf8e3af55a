/*
 * Shows a trade-success page with a red-package button that opens a web page. The complete button
 * and the title bar's 完成 text both close the page. initBar turns the title bar's back control off,
 * so these on-screen actions are the page's own ways out.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseAbstractActivity;
import com.yf.module_basetool.widget.TitleBarHelper;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;

public class TradeSuccessActivity extends BaseAbstractActivity implements View.OnClickListener, TitleBarHelper.OnNextListener {

    /**
     * Nothing to load, because the page content is fixed in the layout.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_trade_success;
    }

    @Override
    public void initBar() {
        super.initBar();
        mBarBuilder.setTitle(getString(R.string.user_trade_title))
                .setBack(false)
                .setIsRightText("完成").setIsRightTextColor(R.color.colorPrimary)
                .setOnNextListener(this)
                .build();
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_red_package).setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_red_package) {
            openWebViewPage();
        } else if (id == R.id.btn_complete) {
            finish();
        }
    }

    @Override
    public void onNextClick() {
        finish();
    }

    /**
     * Opens PublicX5WebViewActivity with a fixed address passed in the extras under the key url.
     */
    public final void openWebViewPage() {
        Intent intent = new Intent(TradeSuccessActivity.this, PublicX5WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://adapi.star-galaxy.cn/games/YOUR_APP_ID/1033");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
