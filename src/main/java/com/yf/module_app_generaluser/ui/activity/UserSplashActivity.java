/*
 * Runs the start-up screen: it shows the privacy policy dialog, starts the app's services once the
 * user agrees, shows a three-page guide, and routes to login or to the main page. Control moves
 * through the presenter `action`. initData, the guide's start button and the policy dialog's
 * accept button all call action.onStart(), and this class implements the SplashView callbacks
 * (policy dialog, guide, login page, main page) that the presenter can call back. The radio group
 * and start button are looked up in initView, and startGuide and onPageSelected dereference them.
 * initView must therefore run before the guide is shown or a page changes.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.adapter.MyViewPagerAdapter;
import com.yf.module_basetool.base.AbstractActivity;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.dialog.PolicyDialogFragment;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.log.tree.DefaultLogTree;
import com.yf.module_basetool.log.tree.XLogTree;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.networkutil.NetChangeObserver;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;

import app.branchbank.contract.SplashView;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;

import com.elvishew.xlog.flattener.PatternFlattener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import app.list.SplashPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import com.yf.module_basetool.log.DebugLog;

import com.elvishew.xlog.printer.file.FilePrinter;

import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;

import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

/**
 * 开始页面
 */
public class UserSplashActivity extends AbstractActivity<SplashPresenter> implements SplashView, ViewPager.OnPageChangeListener {

    /**
     * Assigned only in initGuidePager, so it stays null until startGuide has run.
     */
    public ViewPager guidePager;
    /**
     * Set in initView. onPageSelected switches between this dot row and startButton: the row shows
     * on the first two pages and the button on the last.
     */
    public RadioGroup guideRadioGroup;
    public TextView startButton;

    @Inject public HttpApiUrl httpApiUrl;

    /**
     * One tag shared by the Logger adapter and the XLog configuration in initLog, so the console
     * output and the file output can be filtered the same way.
     */
    public static final String TAG = "JFLog";

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_splash;
    }

    @Override
    public void initData() {
        // Services start here only if the user agreed on an earlier launch. Otherwise they wait
        // for DialogOKNext, so nothing starts before agreement.
        if (action.isPolicyAgreed()) {//已经接受了政策
            initAppServices();
        }
        // Called in both cases; the presenter decides which screen comes next.
        action.onStart();
    }

    /**
     * 初始化日志
     */
    public void initLog(){
        // Console logging goes through Logger with no thread info and no stack lines, and file
        // logging goes through XLog. DebugLog then forwards to both.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  //（可选）是否显示线程信息
                .methodCount(0)         //（可选）要显示的方法行数
                .methodOffset(0)        //（可选）设置调用堆栈的函数偏移值
                .tag(TAG)   //（可选）每个日志的全局标记
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        //输出到本地文件
        FilePrinter filePrinter = new FilePrinter
                .Builder("/sdcard/jf/log/user")
                .fileNameGenerator(new DateFileNameGenerator())//文件命名器
                .backupStrategy(new NeverBackupStrategy())//不备份
                .cleanStrategy(new FileLastModifiedCleanStrategy(7 * 24 * 60 * 60 * 1000))//以最后修改时间清除7天前的日志文件
                .fileNameGenerator(new DateFileNameGenerator())
                .flattener(new PatternFlattener("{d yyyy/MM/dd HH:mm:ss} {l}|{t}: {m}"))
                .build();
        XLog.init(new LogConfiguration.Builder().tag(TAG).build(),filePrinter);
        //日志初始化
        DebugLog.plant(new DefaultLogTree(),new XLogTree());
    }

    /**
     *初始化网络监听
     * */
    public final void initNetWorkStatus() {
        // From Android N on, receivers declared in the manifest no longer get CONNECTIVITY_ACTION,
        // so a receiver is registered at runtime instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果是Android N以上
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            NetChangeObserver.NetStateReceiver netStateReceiver = new NetChangeObserver.NetStateReceiver();
            // Registered on the application context, so it lives past this activity; nothing here
            // unregisters it.
            getApplicationContext().registerReceiver(netStateReceiver, intentFilter);
        } else {
            NetChangeObserver.NetStateReceiver.registerNetworkStateReceiver(getApplicationContext());
        }
    }

    @Override
    public void initView() {
        guideRadioGroup = findViewById(R.id.rdg_user_home_bottom);
        startButton = findViewById(R.id.btn_main_guide_start);
        // After the guide, the start button goes back through the presenter instead of navigating
        // directly, so the presenter picks login or main.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onStart();
            }
        });
    }

    /**
     * 初始化腾讯X5内核
     */
    public void initX5WebView(){
        // Only the view-init result is logged; core-init completion is ignored.
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isSuccess) {
                // x5内核初始化完成的回调
                DebugLog.info("x5 onViewInitFinished is :%s",isSuccess);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        // These loader settings are passed to initTbsSettings before initX5Environment runs below.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        // Lets the web kernel download over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true); //允许非wifi状态下载内核
        QbSdk.initX5Environment(getApplicationContext(),preInitCallback);
    }

    /**
     * The three pages of the guide. onPageSelected handles exactly positions 0 to 2, so adding an
     * image needs a matching case there.
     */
    public static final int[] guideImages = new int[]{
            R.drawable.user_guide1,
            R.drawable.user_guide2,
            R.drawable.user_guide3
    };

    /**
     * Builds one full-size ImageView per guide image. FIT_XY stretches each image to fill the page
     * and ignores its aspect ratio. All views share a single LayoutParams instance.
     */
    public final List<ImageView> createGuideImages() {
        List<ImageView> guideImageViews = new ArrayList<>();
        //将ImageView填满整个父容器
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int image : guideImages) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            /*fitCenter   居中，按比例缩小，超出的裁剪
                centerCrop 居中，按比例放大，超出的裁剪
                centerInside 居中，只缩小，不会超出*/
            iv.setLayoutParams(layoutParams);
            iv.setImageDrawable(ContextCompat.getDrawable(this, image));
            guideImageViews.add(iv);
        }
        return guideImageViews;
    }

    /**
     * 初始化Bugly
     */
    public final void initBugly() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName()  ;
        // Log upload is switched on only when the process name equals the package name (the
        // default main process), or when the name could not be read (null).
        String processName = AppUtil.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Waits 20000 ms (20 s) before reporting.
        strategy.setAppReportDelay(20000);   //20s
        //bug上报的目标进程
        strategy.setBuglyLogUpload(processName == null || processName.equals(packageName));

        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.initCrashReport(context, CommonConst.BUGLY_APP_ID, false, strategy);
    }

    public final void initStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * vpPagerView 页面选择
     * */
    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 show the dots and hide the start button. Page 2 hides the dots and shows
        // the button. Any other position changes nothing.
        switch (position) {
            case 0:
                guideRadioGroup.check(R.id.rbt_main_bottom1);
                guideRadioGroup.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                break;
            case 1:
                guideRadioGroup.setVisibility(View.VISIBLE);
                guideRadioGroup.check(R.id.rbt_main_bottom2);
                startButton.setVisibility(View.GONE);
                break;
            case 2:
                guideRadioGroup.setVisibility(View.GONE);
                // The third dot is still checked while the row is hidden, so the row shows the
                // right dot if the user swipes back.
                guideRadioGroup.check(R.id.rbt_main_bottom3);
                startButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showPersonPolicyDialog() {
        String strContent = "";
        final PolicyDialogFragment policyDialog = PolicyDialogFragment.newInstance(
                StringUtils.nullStrToEmpty(strContent), "同意");
        // Not cancelable, so back and outside taps cannot dismiss it; the user must choose one of
        // the dialog's actions.
        policyDialog.setCancelable(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        policyDialog.setOnCancelClick(new PolicyDialogFragment.OnCancelClick() {
            @Override
            public void DialogCancel() {
                // Declining the policy closes the splash screen, and no services are started.
                finish();
            }

            @Override
            public void DialogOKNext() {
                // The agreement is stored first so a later launch takes the initData branch. The
                // services start before onStart so they are running when the next screen opens.
                action.setPolicyAgreed(true);
                policyDialog.dismiss();
                //启动程序依赖服务
                initAppServices();
                //进入下一页面
                action.onStart();
            }

            @Override
            public void DialogProtocol() {
                // Opens the service agreement in the in-app web page, passing its title and
                // address as extras. The dialog stays open underneath.
                Intent intent = new Intent(UserSplashActivity.this, PublicX5WebViewActivity.class);//点击进入h5页面
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                bundle.putString("url", "https://agreement.example/html/agreement.html");
                intent.putExtras(bundle);
                UserSplashActivity.this.startActivity(intent);
            }

        });
        policyDialog.show(ft, "callpolicy");
    }

    /**
     * 启动程序依赖服务
     * */
    public final void initAppServices() {
        //腾讯X5内核
        initX5WebView();
        //Bugly
        initBugly();
        //初始化网络监听
        initNetWorkStatus();
        //StrictMode 设置
        initStrictMode();
    }

    @Override
    public void startLoginPage() {
        // Opens login as a regular user (LOGON_TYPE 1), then finishes so Back does not return to
        // the splash.
        ARouter.getInstance().build("/common/ActCommonLogon")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE",1)//默认常规用户
                .navigation();
        finish();
    }

    @Override
    public void startMainPage() {
        // Same as startLoginPage, but it opens the user main page.
        ARouter.getInstance().build("/user/ActUserMain")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE",1)//默认常规用户
                .navigation();
        finish();
    }

    @Override
    public void startGuide() {
        // The dots are made visible here, and the pager and its page listener are set up in
        // initGuidePager.
        guideRadioGroup.setVisibility(View.VISIBLE);
        initGuidePager();
    }

    public final void initGuidePager() {
        guidePager = findViewById(R.id.vpg_main_guide);
        //准备数据
        List<ImageView> imageViews = createGuideImages();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(imageViews);
        guidePager.setAdapter(adapter);
        // Page changes come back to onPageSelected on this activity.
        guidePager.addOnPageChangeListener(this);
        // The listener is empty, so tapping a dot does not move the pager; the dots only follow
        // the swipes.
        guideRadioGroup.setOnCheckedChangeListener(
                (group, checkedId) -> {
                });
    }
}
