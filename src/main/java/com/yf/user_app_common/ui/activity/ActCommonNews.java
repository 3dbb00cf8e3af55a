/*
 * Message centre screen with two tabs, each showing a FragCommonNews page. The pages differ only
 * by the KEY_NEWS_TYPE argument, 1 for public messages and 2 for private ones. onCreate sets the
 * layout, attaches the presenter and then builds the tabs through initView. The page-change and
 * presenter callbacks are empty.
 */
package com.yf.user_app_common.ui.activity;

import app.branchbank.contract.SimplePresenterContract;
import app.branchbank.contract.SimpleView;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.MainViewPager;
import com.yf.user_app_common.R;
import com.yf.user_app_common.ui.fragment.FragCommonNews;

import javax.inject.Inject;

@Route(path = "/common/ActCommonNews")
public class ActCommonNews extends BaseActivity implements ViewPager.OnPageChangeListener, SimpleView {
    /**
     * Holds this activity. It is assigned at construction, before onCreate runs.
     */
    public Activity activity = this;
    @Inject
    public SimplePresenterContract presenter;
    public SmartTabLayout mHomeTabLayout;
    public MainViewPager mHomeViewPager;

    @Override
    public void onIntent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_msg_list);
        presenter.takeView(this);
        // initView must follow setContentView because it looks up the tab layout and pager and
        // then calls setupTabs.
        initView();
        initBar();
    }

    /**
     * Each tab gets its own Bundle, so the two fragment instances read different KEY_NEWS_TYPE
     * values. Tab order follows the add calls: public first, then private.
     */
    public final void setupTabs() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_NEWS_TYPE", 1);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("KEY_NEWS_TYPE", 2);


        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.common_pub_message, FragCommonNews.class, bundle)
                .add(R.string.common_pri_msg, FragCommonNews.class, bundle1)
                .create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        mHomeViewPager.setAdapter(adapter);
        mHomeViewPager.setScanScroll(true);
        // The tab strip is bound after the pager has its adapter, so it can read the page titles
        // from it.
        mHomeTabLayout.setViewPager(mHomeViewPager);
        // Page events are routed to this activity. Its three listener methods currently do
        // nothing.
        mHomeTabLayout.setOnPageChangeListener(this);
    }

    @Override
    public void initBar() {
        mBarBuilder.setBack(true)
                .setTitle(getString(R.string.common_msg_title))
                .build();
    }

    @Override
    public void initView() {
        mHomeTabLayout = findViewById(R.id.stl_common_msg_top);
        mHomeViewPager = findViewById(R.id.vp_common_msg);
        setupTabs();
    }

    public Activity getContext() {
        return this;
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void setRequestReturn(Object data) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

}
