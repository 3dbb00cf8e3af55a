/*
 * Shows the result of a merchant certification review and polls the server while the review is
 * pending. initView reads the stored state under SP_EXAMINE_STATE and, for state 4 or 5, starts a
 * Timer that asks the presenter for user data every 3 or 10 seconds. The presenter answers through
 * setRequestReturn, which stores the new state, redraws through initData, and stops, keeps or
 * switches timers. States 1, 4, 5 and 10 each get their own image, text and button. State 10 also
 * loads a failure reason that arrives as a CreditCardBean. onStop cancels both timers and
 * onRestart polls again, and injection plus takeView run before super.onCreate.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_basetool.base.BaseAbstractActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.AppActivityManager;
import com.yf.module_basetool.utils.CheckUserState;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.widget.TitleBarHelper;
import com.yf.module_bean.generaluser.home.CreditCardBean;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import app.branchbank.contract.MerchantCertificationStatePresenter;
import app.branchbank.contract.MerchantCertificationStateView;

import dagger.android.AndroidInjection;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 商家认证 结果
 */
@Route(path = "/user/MerchantCertificationStateActivity")
public class MerchantCertificationStateActivity extends BaseAbstractActivity implements MerchantCertificationStateView, View.OnClickListener, TitleBarHelper.OnNextListener {
    @Inject
    public MerchantCertificationStatePresenter presenter;
    @Inject
    public HttpApiUrl apiUrl;
    public ImageView stateImage;
    public TextView tipsText,titleText,tipsChildText;
    public Button nextButton;
    /**
     * examineState is the last state read. pollState records which rate is running (4 for every 3
     * seconds, 5 for every 10), so setRequestReturn can spot a move from 4 to 5.
     */
    public int examineState,pollState=4;//4--审核中,5--人工审核中
    /**
     * Each timer is null when not running; every cancel is followed by nulling, which the null
     * checks elsewhere rely on.
     */
    public Timer fastPollTimer=null,slowPollTimer=null;
    @Override
    public int getLayoutId() {
        return R.layout.user_activity_merchant_certification_state;
    }

    @Override
    public void initBar() {
        super.initBar();
        mBarBuilder.setTitle("审核结果")
                .setBack(true)
                .setOnNextListener(this)
                .build();
    }

    @Override
    public void initData() {
        // Hidden first so that only state 5 shows it, because initData runs again on every poll
        // reply.
        tipsChildText.setVisibility(View.GONE);
        // Any other state, including the default 0, leaves the views as laid out apart from the
        // hidden child tip.
        switch (examineState){
            case 1:
                Glide.with(this).load(R.drawable.user_img_auth_result_success).into(stateImage);
                titleText.setText(getString(R.string.act_merchant_certification_sucess));
                tipsText.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                // The button text depends on whether a device is bound; onClick makes the same
                // check to choose where to go.
                if(CheckUserState.getInstance(this).IsBindDevice(null,false))
                    nextButton.setText(getString(R.string.act_merchant_certification_btn));
                else
                    nextButton.setText(getString(R.string.act_main_home_jihuo));
                break;
            case 4:
                Glide.with(this).load(R.drawable.user_img_auth_result_authing).into(stateImage);
                titleText.setText(getString(R.string.act_merchant_certification_todo));
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText("预计10s内审核完成");
                nextButton.setVisibility(View.GONE);
                break;
            case 5:
                Glide.with(this).load(R.drawable.user_img_auth_result_authing).into(stateImage);
                titleText.setText(getString(R.string.act_merchant_certification_todo));
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText("已转人工审核，将在30分钟内进行审核结果");
                tipsChildText.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText("更新审核状态");
                break;
            case 10:
                //认证失败
                Glide.with(this).load(R.drawable.user_img_auth_result_failed).into(stateImage);
                titleText.setText(getString(R.string.act_merchant_certification_failed));
                tipsText.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(getString(R.string.act_merchant_certification_retry));
                // Fetches the failure reason, which comes back as a CreditCardBean in
                // setRequestReturn and fills tipsText; this happens on every redraw that sees
                // state 10.
                presenter.loadCreditCard(String.valueOf(SPTool.getInt(this,"SP_CustomerId",0)));
                break;
        }

    }

    @Override
    public void initView() {
        stateImage = findViewById(R.id.user_home_merchant_review_state);
        titleText = findViewById(R.id.user_home_merchant_review_tips);
        tipsText = findViewById(R.id.tips_state);
        tipsChildText = findViewById(R.id.tips_state_child);
        nextButton = findViewById(R.id.mBt_next_step);
        nextButton.setOnClickListener(this);
        // Defaults to 0 when nothing is stored, in which case no polling starts.
        examineState = SPTool.getInt(this,"SP_EXAMINE_STATE",0);
        if(examineState==4) {
            fastPollTimer = new Timer();
            // A delay of 0 makes the first poll immediate.
            fastPollTimer.schedule(fastPollTask,0,3000);//每3秒钟轮询商家审核状态
            pollState = 4;
        }else if(examineState==5){
            slowPollTimer = new Timer();
            slowPollTimer.schedule(slowPollTask,0,10000);//每10秒钟轮询商家审核状态
            pollState = 5;
        }
    }

    /**
     * TimerTask.run executes on the Timer's own background thread, so the presenter request is
     * started from there, not from the UI thread.
     */
    public TimerTask fastPollTask = new TimerTask() {
        @Override
        public void run() {
            presenter.loadUserMine("1",String.valueOf(SPTool.getInt(getContext(),"SP_CustomerId")));
        }
    };

    /**
     * A TimerTask can be scheduled only once, so the 10-second timer needs its own task even
     * though it sends the same request as fastPollTask.
     */
    public TimerTask slowPollTask = new TimerTask() {
        @Override
        public void run() {
            presenter.loadUserMine("1",String.valueOf(SPTool.getInt(getContext(),"SP_CustomerId")));
        }
    };
    @Override
    public void setRequestReturn(Object data) {
        // Two kinds of reply arrive here: the failure reason and the user data that carries the
        // review state.
        if(data instanceof CreditCardBean){
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("失败原因："+((CreditCardBean) data).getData());
        }else if(data instanceof FragUserMineBean){
            // The page is redrawn for the new state before the timers are adjusted.
            examineState = ((FragUserMineBean) data).getExamineState();
            initData();
            // Each timer stops once the state leaves the one it polls for, e.g. a reply of 1 while
            // pending cancels the fast timer and polling ends.
            if(examineState!=4&&fastPollTimer!=null){
                fastPollTimer.cancel();
                fastPollTimer=null;
            }
            if(examineState!=5&&slowPollTimer!=null){
                slowPollTimer.cancel();
                slowPollTimer=null;
            }
            // Only a move from 4 to 5 starts the slow timer. Setting pollState to 5 keeps later
            // replies of 5 from starting it again.
            if(examineState==5&&pollState==4){//4的状态转5了则要停止频率从3s变为10s的状态
                if(fastPollTimer!=null){
                    fastPollTimer.cancel();
                    fastPollTimer=null;
                }
                slowPollTimer = new Timer();
                slowPollTimer.schedule(slowPollTask,0,10000);//每10秒钟轮询商家审核状态
                pollState = 5;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBt_next_step) {
                // In state 5 the button asks for a fresh status through loadAndSaveUserMine. In
                // state 4 the button is hidden, so that state needs no branch.
                if(examineState== 5)//点击更新审核状态
                    presenter.loadAndSaveUserMine("1",String.valueOf(SPTool.getInt(getContext(),"SP_CustomerId")));
                else if(examineState== 10){//失败的状态点击，直接重新认证
                    // Retry opens the certification page through ARouter with slide animations and
                    // the stored LOGON_TYPE, then closes this page.
                    ARouter.getInstance()
                            .build("/user/ActUserMerchantCertification")
                            .withTransition(com.yf.module_basetool.R.anim.slide_form_right,com.yf.module_basetool.R.anim.slide_to_left)
                            .withInt("LOGON_TYPE",SPTool.getInt(this,"LOGON_TYPE"))
                            .navigation();
                    finish();
                }else if(examineState== 1){//审核成功的状态
                    // With a device bound, AppActivityManager finishes activities using
                    // ActUserMainHome as the whitelist; otherwise ActUserBindingDevice starts. In
                    // both cases this page then finishes.
                    if(CheckUserState.getInstance(this).IsBindDevice(null,false))
                        AppActivityManager.getInstance().finishAllActivityByWhitelist(ActUserMainHome.class);
                    else
                        startActivity(new Intent(this, ActUserBindingDevice.class));
                    finish();
                }
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onNextClick() {
        // The title bar's next action simply closes the page.
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Polling stopped in onStop starts again, at the rate of the state last seen. A scheduled
        // TimerTask can't be scheduled again, so a new one runs the same poll.
        TimerTask poll = new TimerTask() {
            @Override
            public void run() {
                // fastPollTask sends the same request as slowPollTask, so this one wrapper serves
                // either rate.
                fastPollTask.run();
            }
        };
        // pollState is not changed here, so it keeps the value it had before the stop.
        if(examineState==4) {
            fastPollTimer = new Timer();
            fastPollTimer.schedule(poll,0,3000);
        }else if(examineState==5){
            slowPollTimer = new Timer();
            slowPollTimer.schedule(poll,0,10000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here means no requests are sent while the page is hidden; onRestart starts
        // them again.
        if(fastPollTimer!=null){
            fastPollTimer.cancel();
            fastPollTimer=null;
        }
        if(slowPollTimer!=null){
            slowPollTimer.cancel();
            slowPollTimer = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before takeView, which uses the injected presenter, and both run
        // before super.onCreate so the fields are set before base-class setup.
        AndroidInjection.inject(this);
        presenter.takeView(this);
        super.onCreate(savedInstanceState);
    }
}
