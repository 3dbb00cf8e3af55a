/*
 * Drives a general user's home screen: a rolling notice bar, a coupon summary card, and shortcut
 * entries for transactions, device binding, merchant certification and credit cards. Each resume
 * or pull-to-refresh asks the injected presenter for mine info, home data and discount coupons.
 * Every result comes back through setRequestReturn, which branches on the response type to fill
 * views, open dialogs or start a web page. The presenter gets this view once, on first visibility.
 * Popup notices are shown from onSuccess, which reads homeBean, so a home response must have been
 * handled before that callback fires.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jkb.rollinglayout.RollingLayout;
import com.jkb.rollinglayout.listener.OnRollingChangedListener;
import com.jkb.rollinglayout.listener.OnRollingItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.dialog.PostDialogFragment;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;
import com.yf.module_app_generaluser.ui.activity.home.ActUserDeviceManager;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountCard;
import com.yf.module_app_generaluser.ui.activity.home.ActUserTransactionRecord;
import com.yf.module_app_generaluser.ui.activity.home.SignConfirmActivity;
import com.yf.module_basetool.adapter.RollingAdapter;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.CheckUserState;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.module_bean.generaluser.home.CreditCardBean;
import com.yf.module_bean.generaluser.home.UserDiscountCouponBean;
import com.yf.module_bean.generaluser.home.UserHomeBean;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.module_bean.publicbean.Notice;
import com.yf.module_bean.publicbean.RlllingBean;

import app.branchbank.contract.HomePresenter;
import app.branchbank.contract.HomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.alibaba.android.arouter.launcher.ARouter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Serves as the presenter's view, the click handler for the shortcut entries, the pull-to-refresh
 * listener and the CheckUserState callback target, so one instance receives all four kinds of
 * events.
 */
public class FragUserMainHome extends BaseLazyLoadFragment implements HomeView, View.OnClickListener,OnRefreshListener, CheckUserState.onCheckUserStateListener {
    public RollingLayout rollingLayout;
    public TextView transactionRecordText,bindDeviceText,quotaQueryText,customerAuthText,creditCardAuthText,couponAmountText,remainAmountText,endDateText,remainDaysText,couponNullTipsText;
    public ConstraintLayout couponLayout,couponInfoLayout;
    public SmartRefreshLayout refreshLayout;
    /**
     * Stays null until a FragUserMineBean response arrives, and credit card taps are ignored until
     * then.
     */
    public FragUserMineBean userMineBean = null;
    public List<RlllingBean> rollingList;
    /**
     * Holds the latest home response and is overwritten on each one; onSuccess reads its popup
     * list.
     */
    public UserHomeBean homeBean;
    /**
     * The single tips dialog; showRecordTips replaces it and onDestroy dismisses it.
     */
    public Dialog dialog;

    @Inject
    public HomePresenter presenter;
    @Inject
    public HttpApiUrl apiUrl;//网络请求Api

    public RollingAdapter rollingAdapter;
    /** The notices of the latest home response, read by the rolling change listener. */
    public List<RlllingBean> rollingNotices;
    /**
     * Each popup created by showPostDialogs is added here and removed when the user cancels it or
     * opens its detail, so onDestroy only finds the ones still open.
     */
    public List<PostDialogFragment> postDialogs = new ArrayList<>();//公告Dialog数组

    @Override
    public int getLayoutRes() {
        return R.layout.frag_user_main_home;
    }

    @Override
    public void initBar() {

    }
    @Override
    public void initView(View rootView) {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mSmartRefresh);
        // A pull re-runs the resume loads, and setRequestReturn calls finishRefresh to stop the
        // spinner.
        refreshLayout.setOnRefreshListener(this);

        rollingLayout = (RollingLayout) rootView.findViewById(R.id.rool_frag_user_main_home_gonggao);//公告滚动栏
        transactionRecordText = rootView.findViewById(R.id.tvTrancetionRecord);//交易信息
        bindDeviceText = rootView.findViewById(R.id.tvBindDevice);//绑定设备
        quotaQueryText = rootView.findViewById(R.id.user_home_quota_query_layout);//额度查询
        customerAuthText = rootView.findViewById(R.id.tvCustomerAuth);//商户认证进度
        creditCardAuthText = rootView.findViewById(R.id.tvCreditCardAuth);

        transactionRecordText.setOnClickListener(this);
        bindDeviceText.setOnClickListener(this);
        quotaQueryText.setOnClickListener(this);
        creditCardAuthText.setOnClickListener(this);
        customerAuthText.setOnClickListener(this);
        // The coupon entry is not kept in a field because only its click is needed; onClick
        // matches it by id.
        rootView.findViewById(R.id.tvCoupon).setOnClickListener(this);
        couponAmountText = rootView.findViewById(R.id.tvCouponAmount);
        remainAmountText = rootView.findViewById(R.id.tvRemainAmount);
        endDateText = rootView.findViewById(R.id.tvEndDate);
        remainDaysText = rootView.findViewById(R.id.tvRemainDays);
        couponNullTipsText = rootView.findViewById(R.id.tvCouponNullTips);
        couponInfoLayout = rootView.findViewById(R.id.clMyCouponInfo);
        couponLayout = rootView.findViewById(R.id.clMyCoupon);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onClick(View v) {
        // Merchant certification is checked before the examine-state gate below, so it opens
        // whatever the user's state is.
        if(v.getId() == R.id.tvCustomerAuth){
            int supplement = SPTool.getInt(getActivity(), "SP_EXAMINE_STATE");
            // Stored examine states 1, 4, 5 and 10 open the status page; any other stored value
            // routes to the certification form, passing the stored logon type with 1 as its
            // default.
            if(1 == supplement||4 == supplement||5 == supplement||10 == supplement){
                startActivity(new Intent(getActivity(), MerchantCertificationStateActivity.class));
            }else{
                ARouter.getInstance().build("/user/ActUserMerchantCertification")
                        .withTransition(R.anim.slide_form_right,R.anim.slide_to_left)
                        .withInt("LOGON_TYPE", SPTool.getInt(getActivity(), "LOGON_TYPE",1))
                        .navigation();
            }
            return;
        }
        // Every other entry needs checkUserExamineState(0) to pass; when it fails the tap does
        // nothing here.
        if (!CheckUserState.getInstance(getActivity()).checkUserExamineState(0)){
            return;
        }
        if(v.getId() == R.id.tvCoupon){
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActUserMainDiscountCard.class);
            startActivity(intent);
            return;
        }
        if(v.getId() == R.id.tvCreditCardAuth){
            if (userMineBean == null) return;
            Map<String,Object> map = new HashMap<>();
            map.put("customerNo",userMineBean.getCustomerNo());
            map.put("mobile",userMineBean.getMobile());
            // Sends the customer number and mobile from the mine info; the reply comes back as a
            // CreditCardBean and opens a web view in setRequestReturn.
            presenter.loadCreditCards(map);
            return;
        }
        if(v.getId() == R.id.tvBindDevice){
            // A true result from IsBindDevice(null, false) opens device management; otherwise the
            // binding screen opens.
            if(CheckUserState.getInstance(getActivity()).IsBindDevice(null, false)) {
                startActivity(new Intent(getActivity(), ActUserDeviceManager.class));
            }else{
                startActivity(new Intent(getActivity(), ActUserBindingDevice.class));
            }
        } else{
            // Transaction records and quota query both need IsBindDevice(null, true) to pass
            // first, and quota query then only shows a toast.
            if(CheckUserState.getInstance(getActivity()).IsBindDevice(null, true)){
                if(v.getId() == R.id.tvTrancetionRecord) {
                    startActivity(new Intent(getActivity(), ActUserTransactionRecord.class));
                }else if(v.getId() == R.id.user_home_quota_query_layout) {
                    ToastTool.showToastShort(getContext().getResources().getString(R.string.common_features_not_open));
                }
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only visible popups are dismissed; the list is cleared afterwards in any case so no
        // references outlive the fragment.
        for (PostDialogFragment postDialog : postDialogs) {
            if (null != postDialog && postDialog.isVisible()) {
                postDialog.dismiss();
            }
        }
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
        postDialogs.clear();
    }

    @Override
    public void onFragmentFirstVisible(boolean isFragmentVisible) {
        // Attaches this view to the presenter once; the data loads themselves run in
        // onFragmentResume.
        presenter.takeView(this);
    }

    @Override
    public void onFragmentPause() {
        // Stops the rolling bar while hidden; onStart and setupRolling start it again.
        rollingLayout.stopRolling();//滚动停止
    }

    @Override
    public void onFragmentResume(boolean isFragmentVisible) {
        // Fires three independent requests keyed by the stored customer id; each reply is routed
        // by its type in setRequestReturn.
        presenter.loadMineInfo("1", SPTool.getInt(getActivity(), "SP_CustomerId")+"");
        presenter.loadUserHome("1", String.valueOf(SPTool.getInt(getActivity(), "SP_CustomerId")));
        presenter.loadDiscountCoupons(SPTool.getInt(getContext(), "SP_CustomerId")+"","0",String.valueOf(20));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reuses the resume loads so pull-to-refresh and returning to the screen fetch the same
        // data.
        onFragmentResume(false);//刷新加载Home界面数据
    }

    @Override
    public void onStart() {
        super.onStart();
        rollingLayout.startRolling();//开始滚动
    }

    private void startSignConfirm(String tusnParams,View v){
        // Closes the tips dialog before leaving, then marks the launch as coming from signing and
        // forwards the tusn value.
        dialog.dismiss();
        Intent intent = new Intent(getActivity(), SignConfirmActivity.class);
        intent.putExtra("fromSign",true);
        intent.putExtra("tusnParams",tusnParams);
        startActivity(intent);
    }

    /**
     * Shows a non-cancelable prompt that leads to SignConfirmActivity, carrying tusnParams.
     */
    public final void showRecordTips(String tusnParams){
        // A dialog already on screen is dismissed before its reference is dropped.
        if(dialog!=null){
            dialog.dismiss();
            dialog =null;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        //加载弹窗
        View v = inflater.inflate(R.layout.dialog_merchant_tips,null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
        TextView btLeft = (TextView) v.findViewById(R.id.btLeft); //取消
        TextView btRight = (TextView) v.findViewById(R.id.btRight);

        btRight.setText("前往补充信息");
        btLeft.setText("取消");

        tvTitle.setText("温馨提示");
        tvContent.setText("您还未进行双录视频，请前往");

        // The left button only closes the dialog, and the dialog reference is kept so onDestroy
        // can still call dismiss.
        btLeft.setOnClickListener(v1 -> dismissDialog(v1));
        // The right button closes the dialog and opens signing confirmation with the given tusn
        // value.
        btRight.setOnClickListener(v1 -> startSignConfirm(tusnParams,v1));

        //创建对话框
        dialog = new Dialog(getActivity(), R.style.custom_dialog2);
        // Back presses do not close it, so the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        //得到窗口的布局
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //最大宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full screen width with height fitted to the content, set on the window after
        // setContentView.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        //设置动画
        dialogWindow.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog);
        //创建显示
        dialog.show();
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }


    /**
     * @desc 成功设置结果
     */
    @Override
    public void setRequestReturn(Object response) {
        // Dispatches on the runtime type of the response; a type matching no branch only stops the
        // refresh spinner.
        if (response instanceof UserHomeBean) {
            //设置公告 活动
            homeBean = (UserHomeBean) response;
            // A fresh list is built per response, copying message id, content, create time, title
            // and state from each notice in order.
            rollingList = new ArrayList<>();
            for(int i = 0;i < homeBean.getNoticeList().size();i++){
                rollingList.add(new RlllingBean(homeBean.getNoticeList().get(i).getMessageId(),
                                                homeBean.getNoticeList().get(i).getContent(),
                                                homeBean.getNoticeList().get(i).getCreateTime(),
                                                homeBean.getNoticeList().get(i).getTitle(),
                                                homeBean.getNoticeList().get(i).getState()));
            }
            setupRolling(rollingList);
            // The activation reminder appears only when tmsAgent is 1 and the stored alert flag is
            // still false; showActivationDialog sets that flag, so it shows once per stored flag.
            if (1 == homeBean.getTmsAgent() && !SPTool.getBoolean(getContext(), CommonConst.SP_YaJinAlert, false)) {
                showActivationDialog(homeBean.getActivityAmount());
            }
            //判断是否需要双录视频
            if (homeBean.getIsNeedDeposit()==1){
                showRecordTips(homeBean.getNeedDepositTusn());
            }
        } else if (response instanceof FragUserMineBean) {
            //设置商户信息
            userMineBean = (FragUserMineBean) response;
            // A show-coupon flag of 1 reveals the coupon card; any other value hides it.
            if(userMineBean.getShowCouponFlag() == 1){
                couponLayout.setVisibility(View.VISIBLE);
            }else{
                couponLayout.setVisibility(View.GONE);
            }
        } else if(response instanceof UserDiscountCouponBean){
            UserDiscountCouponBean discountCardDetailBean = (UserDiscountCouponBean) response;
            // Only the first coupon in the result list counts; details show when the list is
            // non-empty and that coupon's valid flag is 1, otherwise the empty tip shows.
            if (discountCardDetailBean.getResultList().size() > 0 && 1 ==  ((UserDiscountCouponBean.CouponListBean)discountCardDetailBean.getResultList().get(0)).getValid()){
                couponInfoLayout.setVisibility(View.VISIBLE);
                couponNullTipsText.setVisibility(View.GONE);
                UserDiscountCouponBean.CouponListBean userCardItemBean = (UserDiscountCouponBean.CouponListBean) discountCardDetailBean.getResultList().get(0);

                // The amount's string form is cut at its first '.', so "50.00" displays as "50";
                // the code expects a '.' in that string.
                couponAmountText.setText(userCardItemBean.getCouponAmount().toString().substring(0,userCardItemBean.getCouponAmount().toString().indexOf(".")));
                // The remaining amount is cut the same way and gets the yuan suffix, e.g. "12.50"
                // becomes "12元".
                remainAmountText.setText(userCardItemBean.getRemainAmount().toString().substring(0,userCardItemBean.getRemainAmount().toString().indexOf("."))+"元");
                endDateText.setText("过期时间："+userCardItemBean.getEndDate());
                remainDaysText.setText("剩余天数："+userCardItemBean.getRemainDays()+"天");
            }else{
                couponInfoLayout.setVisibility(View.GONE);
                couponNullTipsText.setVisibility(View.VISIBLE);
            }
        } else if(response instanceof CreditCardBean){
            // The returned data string is passed to the web view as its URL, with a fixed title.
            String creditCardData = ((CreditCardBean) response).getData();
            Intent intent = new Intent(getActivity(), PublicX5WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url",creditCardData);
            bundle.putString("title","银行卡列表");
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Runs for every response type, so any successful reply ends a pending pull-to-refresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {
    }

    @Override
    public void onNetworkDisConnected() {

    }

    /**
     * 激活提醒弹框
     * @param amount 激活所需交易金额
     */
    public final void showActivationDialog(String amount) {
        // The flag is stored before the dialog is shown, so the reminder is not repeated even if
        // the dialog is closed without confirming.
        SPTool.put(getContext(),CommonConst.SP_YaJinAlert,Boolean.TRUE);
        // Passes this fragment as the callback target along with the title, message built around
        // the amount, and button texts.
        CheckUserState.getInstance(getActivity()).dialogTip(this, true, "激活提醒","您的POS终端已绑定成功 ，请使用贷记卡交易"+amount+"元激活此设备。如有疑问，请联系您的专属服务经理", "", "好的，我知道了");
    }

    /**
     * 弹框显示最新的公告
     * @param rollingList
     */
    public final void showPostDialogs(List<Notice> rollingList) {
        // Each notice gets its own dialog fragment and transaction, so several notices open at
        // once, stacked.
        for (Notice rBean : rollingList) {

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            PostDialogFragment postDialog = PostDialogFragment.newInstance(rBean.getTitle(), rBean.getContent(),rBean.getCreateTime());
            postDialogs.add(postDialog);
            postDialog.setListener(new PostDialogFragment.DialogActionListener() {
                @Override
                public void DialogCancel() {
                    // Closing removes the dialog from the tracked list so onDestroy won't dismiss
                    // it again.
                    if (null != postDialog) {
                        postDialog.dismiss();
                        postDialogs.remove(postDialog);
                    }
                    // The cancel path reports the message with action "1", the same call made when
                    // the dialog was shown.
                    presenter.reportMessageAction(SPTool.getInt(getContext(), "SP_CustomerId")+"", "1", rBean.getMessageId());
                }

                @Override
                public void DialogOKNext() {
                    if (null != postDialog) {
                        postDialog.dismiss();
                        postDialogs.remove(postDialog);
                    }
                    // Opens the notice detail with the stored logon type, the notice's fields and
                    // its read state.
                    ARouter.getInstance().build("/common/ActCommonNewsDetail")
                            .withTransition(R.anim.slide_form_right,
                                    R.anim.slide_to_left)
                            .withInt("LOGON_TYPE",
                                    SPTool.getInt(getContext(), "LOGON_TYPE", 1))
                            .withString("COMMON_NEWS_DETAIL", rBean.getContent())
                            .withString("COMMON_NEWS_DETAIL_TITLE", rBean.getTitle())
                            .withString("COMMON_NEWS_DETAIL_TIME", rBean.getCreateTime())
                            .withString("COMMON_NEWS_DETAIL_TYPE", "1")
                            .withString("COMMON_NEWS_DETAIL_MESSAGE_ID", rBean.getMessageId())
                            .withInt("COMMON_NEWS_READ_STATUS", rBean.getState())
                            .navigation();
                }

            });
            // All dialogs share one tag, so tag lookups cannot tell them apart; they are tracked
            // through postDialogs instead.
            postDialog.show(transaction, "userpostdialog");
            // Each notice is reported as soon as its dialog is shown, before the user acts on it.
            presenter.reportMessageAction(SPTool.getInt(getContext(), "SP_CustomerId")+"", "1", rBean.getMessageId());
        }
    }

    /**
     * 滚动公告
     * @param rollingList
     */
    public final void setupRolling(final List<RlllingBean> rollingList) {
        // The change listener is added once and reads the notices of the latest response.
        boolean firstNotices = rollingNotices == null;
        // Updating the field on every call lets the single change listener index into the newest
        // notices.
        rollingNotices = rollingList;
        //建立Adapter
        rollingAdapter = new RollingAdapter(getActivity(), rollingList);
        rollingLayout.setAdapter(rollingAdapter);
        rollingLayout.startRolling();//开始滚动
        // Added only on the first call; adding it on each refresh would stack duplicate listeners.
        if (firstNotices) rollingLayout.addOnRollingChangedListener(new OnRollingChangedListener() {
            @Override
            public void onRollingChanged(View rootView, int nextNumIndex, int currNumIndex) {
                // nextNumIndex is used as an index into rollingNotices, so it has to fall within
                // that list.
                if (rollingNotices.size() > 0) {
                    TextView complexView = (TextView) rootView.findViewById(R.id.complex_view_title);
                    complexView.setTextColor(getResources().getColor(R.color.color_fa5551));//公告滚动的时候设置为红色
                    // The title and content are joined with a colon, and a null title becomes an
                    // empty string.
                    complexView.setText(StringUtils.nullStrToEmpty(rollingNotices.get(nextNumIndex).getTitle()) + ":" + rollingNotices.get(nextNumIndex).getContent());
                }
            }
        });
        // The click listener is set anew on each call, replacing the previous one rather than
        // adding to it.
        rollingLayout.setOnRollingItemClickListener(new OnRollingItemClickListener() {
            @Override
            public void onItemClick(View rootView, ViewGroup parent, int index) {
                // The adapter's item at the clicked index is cast to RlllingBean, matching the
                // list the adapter was built from.
                RlllingBean rBean = (RlllingBean) rollingAdapter.getItem(index);
                /** 跳转公告详情 */
                ARouter.getInstance().build("/common/ActCommonNewsDetail")
                        .withTransition(R.anim.slide_form_right,
                                R.anim.slide_to_left)
                        .withInt("LOGON_TYPE", 1)
                        .withString("COMMON_NEWS_DETAIL", rBean.getContent())
                        .withString("COMMON_NEWS_DETAIL_TITLE", rBean.getTitle())
                        .withString("COMMON_NEWS_DETAIL_TIME", rBean.getCreateTime())
                        .withString("COMMON_NEWS_DETAIL_TYPE", "1")
                        .withString("COMMON_NEWS_DETAIL_MESSAGE_ID", rBean.getMessageId())
                        .withInt("COMMON_NEWS_READ_STATUS", rBean.getState())
                        .navigation();
            }
        });
    }
    @Nullable
    @Override
    public FragmentActivity getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        // Hands the fragment itself to callers that need a fragment reference.
        return this;
    }

    @Override
    public IPresenter getPresenter() {
        // Returns null; the injected presenter field is used directly instead.
        return null;
    }

    @Override
    public void onSuccess() {
        // Shows one dialog per popup notice in homeBean, which must already hold a home response
        // at this point.
        if(homeBean.getPopupList().size()>0){
            showPostDialogs(homeBean.getPopupList());
        }
    }

    @Override
    public void onCancel() {

    }
}
