/*
 * Hosts the user's main screen: a pager with two fragments, a home page and a mine page, switched
 * by a bottom radio group. onCreate sets the layout and calls initView, which looks up the views
 * and then calls setupPages; setupPages needs the pager and radio group to be found first.
 * Checking a radio button moves the pager, and selecting a page restyles the status and navigation
 * bars. The back key is first offered to AppUtil.onKeyDownExit.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.fragment.home.FragUserMainHome;
import com.yf.module_app_generaluser.ui.fragment.mine.FragUserMainMine;
import com.yf.module_basetool.adapter.PublicFragmentAdapter;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.MainViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户端主页
 *
 */
@Route(path = "/user/ActUserMain")
public class ActUserMainHome extends BaseActivity {

    public MainViewPager viewPager;
    public PublicFragmentAdapter adapter;
    /**
     * Set to the tab last chosen through the radio group: 0 for home, 1 for mine.
     */
    public int pageIndex;
    public RadioGroup radioGroup;
    public RadioButton homeTab, mineTab;

    /**
     * Annotated for ARouter to fill from the route extra named LOGON_TYPE.
     */
    @Autowired(name = "LOGON_TYPE") public int mLogonType;

    // Activity
    public Activity activity = this;

    /**
     * 设置条目集合
     */
    public final void setupPages() {

        //初始化fragment集合
        List<Fragment> fragments = new ArrayList<>();

        // Fragment order fixes the page indices: 0 is the home fragment and 1 the mine fragment,
        // matching the switch cases and radio handling below.
        fragments.add(new FragUserMainHome());
        fragments.add(new FragUserMainMine());

        adapter = new PublicFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 gets a fitted status bar with the app colour, dark icons and a black
                // navigation bar. Page 1 resets the bar settings, uses light status icons and puts
                // the app colour on the navigation bar. Any other position leaves the bars
                // unchanged.
                switch (position) {
                    case 0:

                        // 设置状态栏
                        ImmersionBar.with(activity)
                                .fitsSystemWindows(true)
                                .statusBarColor(com.yf.module_basetool.R.color.app_status_bar_color)
                                .statusBarDarkFont(true)
                                .navigationBarColor(com.yf.module_basetool.R.color.black)  //底部导航条颜色
                                .init();
                        break;
                    case 1:

                        // 设置状态栏
                        ImmersionBar.with(activity)
                                .keyboardEnable(false)
                                .statusBarDarkFont(false)
                                .reset()
                                .navigationBarColor(R.color.app_status_bar_color)
                                .init();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 针对选中状态进行viewPager界面切换
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only the two known button ids move the pager; any other checked id leaves the
                // page and pageIndex as they were.
                if (checkedId == R.id.rbt_user_home_bottom1) {
                    pageIndex = 0;
                    viewPager.setCurrentItem(0);

                } else if (checkedId == R.id.rbt_user_home_bottom3) {
                    pageIndex = 1;
                    viewPager.setCurrentItem(1);

                }
            }
        });
    }

    // 初始化标题栏
    @Override
    public void initBar() {

    }

    // 初始化视图
    @Override
    public void initView() {

        viewPager = (MainViewPager) findViewById(R.id.vp_user_home);
        radioGroup = (RadioGroup) findViewById(R.id.rdg_user_home_bottom);
        homeTab = (RadioButton) findViewById(R.id.rbt_user_home_bottom1);
        mineTab = (RadioButton) findViewById(R.id.rbt_user_home_bottom3);

        setupPages();
    }

    @Override
    public void onIntent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_main_home);

        // initBar is empty here, so only initView matters; it must run after setContentView so
        // findViewById can find the pager and tabs.
        initView();
        initBar();
    }

    /**
     * 拦截系统返回按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the helper reports the key as handled, returning true stops the default back
        // handling.
        if (AppUtil.onKeyDownExit(keyCode, event, getActivity())) return true;

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 网络状态 - 已联网
     */
    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {

    }

    /**
     * 网络状态 - 未联网
     */
    @Override
    public void onNetworkDisConnected() {

    }
}
