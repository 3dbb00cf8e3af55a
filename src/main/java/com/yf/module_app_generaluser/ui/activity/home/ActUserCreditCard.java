/*
 * Shows the user's bound credit cards, deletes one after a confirm dialog, and opens the validate
 * screen to add a new one. The injected presenter does the network work. loadSettleCard results
 * come back through setRequestReturn, which fills the adapter, and deleteBankCard answers through
 * setRequestDeleteCard, which loads the list again. onCreate attaches the view to the presenter
 * before initView sends the first request, and onDestroy detaches it. The add footer appears only
 * for some logon types, and a return from the add screen with the success code reloads the list.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.adapter.ActUserCreditCardAdapter;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.dialog.CommonSystemDialogFragment;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;

import app.branchbank.contract.CardHelper;
import app.branchbank.contract.SettleCardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 信用卡
 */
public class ActUserCreditCard extends BaseActivity implements SettleCardView {

    /**
     * Sends the card-list and delete requests and answers through the SettleCardView callbacks
     * while attached, between takeView in onCreate and dropView in onDestroy.
     */
    @Inject
    public CardHelper presenter;
    /**
     * 用户类型
     */
    public int mLogonType=1;
    /**
     * 信用卡管理列表
     */
    public RecyclerView recyclerView;
    /**
     * Created in initAdapter, which initView runs right after sending the first load request;
     * setRequestReturn and the footer code both write to it.
     */
    public ActUserCreditCardAdapter adapter;
    /**
     * Kept in a field so the dialog's own buttons can dismiss the instance that is showing; each
     * tap on a remove icon replaces it with a new dialog.
     */
    public CommonSystemDialogFragment dialogFragment;

    /**
     * 添加底部View
     */
    public final void addFooter() {
        // Inflating against the list's parent with attachToRoot false gives the footer proper
        // layout params without adding it there; the adapter places it under the rows.
        View footView = getLayoutInflater().inflate(R.layout.act_user_credit_card_manage_footer, (ViewGroup) recyclerView.getParent(), false);
        footView.findViewById(R.id.btn_add_credit_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ActUserCreditCard.this, ActUserCreditCardValidate.class);
                // Carries the logon type read in onCreate to the add screen.
                intent.putExtra("LOGON_TYPE", mLogonType);
                // 999: 添加信用卡请求码
                startActivityForResult(intent, CommonConst.BANK_RQ_CODE);
            }
        });
        adapter.addFooterView(footView);
        // While the empty view is showing, the header is hidden but the footer stays, so a user
        // with no cards can still reach the add button.
        adapter.setHeaderFooterEmpty(false, true);
    }

    public final void initAdapter() {
        adapter = new ActUserCreditCardAdapter();
        // Empty view shown when the card list is empty, with its text swapped for the credit-card
        // message.
        View view = getLayoutInflater().inflate(R.layout.layout_emptyview_bank, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) view.findViewById(R.id.tv_emptyview_content)).setText(getResources().getString(R.string.act_user_credit_card_empty));
        adapter.setEmptyView(view);
        // Rows appear without the adapter's item animation.
        adapter.closeLoadAnimation();
        recyclerView.setAdapter(adapter);
        /**
         * 删除信用卡
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the remove icon reacts; any other child view that reports a click here is
                // ignored.
                if (viewId == R.id.iv_user_credit_remove_icon) {
                    //删除信用卡
                    final CommonSearchSettleCardBean.BankListBean bankListBean =(CommonSearchSettleCardBean.BankListBean)adapter.getItem(position);
                    dialogFragment = CommonSystemDialogFragment.newInstance(getString(R.string.dialog_user_credit_card_title1), getString(R.string.dialog_user_credit_card_title2),
                            getString(R.string.dialog_user_credit_card_no), getString(R.string.dialog_user_credit_card_ok));
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialogFragment.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                        @Override
                        public void cancelNo() {
                            if (null != dialogFragment) {
                                dialogFragment.dismiss();
                            }
                        }

                        @Override
                        public void cancelOk() {
                            if (null != dialogFragment) {
                                dialogFragment.dismiss();
                            }
                            // The delete is sent only on confirm. Both ids go as strings, so logon
                            // type 1 becomes "1". The result arrives in setRequestDeleteCard,
                            // which reloads the whole list instead of removing the row locally.
                            presenter.deleteBankCard(mLogonType+"",bankListBean.getBankCardId()+"");
                        }
                    });
                    // The dialog is added with the "creditcard" tag in a transaction that uses a
                    // fade transition.
                    dialogFragment.show(ft, "creditcard");
                }
            }
        });
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_user_credit_card_title)).setBack(true).build();
    }

    public final void initData() {
        // The presenter takes the logon type as a string, for example 2 becomes "2"; the cards
        // come back in setRequestReturn.
        presenter.loadSettleCard(mLogonType+"");
    }

    @Override
    public void initView() {
        recyclerView=(RecyclerView)findViewById(R.id.rec_user_credit_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
        initAdapter();
        // The add footer is shown for logon type 1, and for type 2 only when SP_AGENT_LEVEL is not
        // 1; any other type gets no footer. This check reads LOGON_TYPE from SPTool again instead
        // of using mLogonType.
        if (SPTool.getInt(getContext(), "LOGON_TYPE") == 1) {
            addFooter();
        } else if(SPTool.getInt(getContext(), "LOGON_TYPE") == 2 && SPTool.getInt(getContext(), "SP_AGENT_LEVEL") != 1){
            addFooter();
        }
    }

    @Override
    public void onIntent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload only when the validate screen returns BANK_Result_CODE, which it sets after a successful bind.
        // Backing out leaves the list as it is.
        if (requestCode == CommonConst.BANK_RQ_CODE) {
            //信用卡添加
            if (resultCode == CommonConst.BANK_Result_CODE) {
                initData();
            }
        }
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_credit_card_manage);
        // Attached before initView, because initView sends the first load request.
        presenter.takeView(this);
        // Falls back to 1 when no logon type is stored.
        mLogonType = SPTool.getInt(getActivity(), "LOGON_TYPE", 1);
        initBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so late presenter results no longer reach this activity.
        presenter.dropView();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setRequestReturn(Object object) {
        // Rebuilds the list so a card with isDefault == 1 comes first and the rest keep the
        // server's order. For cards A, B(default), C the list goes [A], then [B, A], then [B, A,
        // C]. If several cards are default, the last one is inserted at index 0 and ends up first.
        List<CommonSearchSettleCardBean.BankListBean> cardBeanList = new ArrayList<>();
        CommonSearchSettleCardBean bankListBean = (CommonSearchSettleCardBean) object;
        for (int i = 0; i < bankListBean.getBankList().size(); i++) {
            if (bankListBean.getBankList().get(i).getIsDefault() == 1) {
                cardBeanList.add(0, bankListBean.getBankList().get(i));
            } else {
                cardBeanList.add(bankListBean.getBankList().get(i));
            }
        }
        // Replaces the adapter's whole data set, so a reload after a delete or an add shows only
        // the fresh list.
        adapter.setNewData(cardBeanList);
    }


    /**
     * 删除信用卡返回
     */
    @Override
    public void setRequestDeleteCard(BaseHttpResultBean baseHttpResultBean) {
        //删除成功,重新获取数据
        initData();
    }

    @Override
    public Activity getContext() {
        // Returns the activity itself; initView uses it for its SPTool lookups.
        return this;
    }


}
