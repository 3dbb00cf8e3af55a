/*
 * Shows the user's bank cards with the default card moved to the top. The user can delete a card,
 * make a card the default, or open ActCommonBankCardAdd to add one. Every change goes through the
 * injected presenter, and its callbacks either reload the list through initData or close the page.
 * onCreate binds the presenter with takeView before initView, because initView requests the list
 * at once; onDestroy releases it. When mBankSelectType is 1 the page works as a picker: choosing a
 * card makes it the default, and the page then closes.
 */
package com.yf.user_app_common.ui.activity;

import app.branchbank.contract.CommonBankCardPresenter;
import app.branchbank.contract.CommonBankCardView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.dialog.CommonSystemDialogFragment;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.user_app_common.R;
import com.yf.user_app_common.adapter.ActCommonBankCardAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 公共银行卡列表
 */
@Route(path = "/common/ActCommonBankCard")
public class ActCommonBankCard extends BaseActivity implements CommonBankCardView {
    public RecyclerView recyclerView;
    /**
     * Holds the delete confirmation dialog so that its button callbacks can dismiss it; it is
     * replaced each time a remove icon is tapped.
     */
    public CommonSystemDialogFragment dialog;
    public ActCommonBankCardAdapter adapter;
    /**
     * Sent as a string with every presenter request and passed on to the add-card page.
     */
    @Autowired(name = "LOGON_TYPE")
    public int mLogonType;
    /**
     * Any value other than 1 is treated as manage mode.
     */
    @Autowired(name = "KEY_BANK_SELECT_TYPE")
    public int mBankSelectType;//1为银行卡选择

    /**
     * Must be injected before onCreate runs, since onCreate calls takeView on it straight away.
     */
    @Inject
    public CommonBankCardPresenter presenter;

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.common_bank_manage_card_title))
                .setBack(true)
                .build();
    }

    @Override
    public void onIntent() {
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rec_common_bank_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list request goes out first; its answer fills the adapter through setRequestReturn.
        initData();
        initAdapter();
        // The add-card footer depends on the stored LOGON_TYPE preference, not on mLogonType. Type
        // 1 always gets it, and type 2 gets it only when the stored agent level is not 1, 2 or 3.
        // Example: type 2 with level 4 gets the footer, and level 2 does not. Any other type gets
        // no footer.
        if (SPTool.getInt(getContext(), "LOGON_TYPE") == 1) {
            addFooter();
        } else if (SPTool.getInt(getContext(), "LOGON_TYPE") == 2) {
            int mAgentLevel = SPTool.getInt(getContext(), "SP_AGENT_LEVEL");
            if (mAgentLevel == 1 || mAgentLevel == 2 || mAgentLevel == 3) {
                //类型不符合直接隐藏
            } else {
                addFooter();
            }
        }
    }

    public final void addFooter() {
        // Inflated against the list's parent with attachToRoot false, so it takes the parent's
        // layout params but is attached only by addFooterView.
        View footView = getLayoutInflater().inflate(R.layout.act_common_bank_card_manage_footer, (ViewGroup) recyclerView.getParent(), false);
        footView.findViewById(R.id.btn_bank_footer_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ActCommonBankCard.this, ActCommonBankCardAdd.class);
                intent.putExtra("LOGON_TYPE", mLogonType);
                // Only a BANK_Result_CODE answer reloads the list; see onActivityResult.
                startActivityForResult(intent, CommonConst.BANK_RQ_CODE);
            }
        });
        adapter.addFooterView(footView);
        // Keeps the footer visible alongside the empty view, so a user with no cards can still
        // reach the add button; the header is not shown in that case.
        adapter.setHeaderFooterEmpty(false, true);
    }

    public final void initAdapter() {
        adapter = new ActCommonBankCardAdapter();
        adapter.setEmptyView(R.layout.layout_emptyview_bank, (ViewGroup) recyclerView.getParent());
        // Disables the adapter's item load animation.
        adapter.closeLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the dialog callbacks below can still use the tapped card after
                // this method returns.
                final CommonSearchSettleCardBean.BankListBean bankBean = (CommonSearchSettleCardBean.BankListBean) adapter.getItem(position);
                if (view.getId() == R.id.iv_common_bank_remove_icon) {//删除操作
                    // Only the confirm button of this dialog sends the delete; cancel only
                    // dismisses it.
                    dialog = CommonSystemDialogFragment.newInstance(getString(R.string.dialog_common_bank_card_title1), getString(R.string.dialog_common_bank_card_title2), getString(R.string.dialog_common_bank_card_no), getString(R.string.dialog_common_bank_card_ok));
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.setOnCancelClick(new CommonSystemDialogFragment.OnCancelClick() {
                        @Override
                        public void cancelNo() {
                            if (dialog != null) dialog.dismiss();
                        }

                        @Override
                        public void cancelOk() {
                            if (dialog != null) dialog.dismiss();
                            // The ids are sent as strings built by concatenation; for example,
                            // logon type 1 and card id 57 become "1" and "57".
                            presenter.deleteBankCard(mLogonType + "", bankBean.getBankCardId() + "");
                        }
                    });
                    dialog.show(ft, "bankcard");
                } else if (view.getId() == R.id.checkbox_set_bank_default) {
                    if (mBankSelectType == 1) {//选择设置默认值
                        if (bankBean.getIsDefault() != 1) {
                            // Picker mode sends the scope "cash"; the page closes once
                            // setRequestReviseCardCash runs with mBankSelectType still 1.
                            presenter.setDefaultBankCard(mLogonType + "", "1", bankBean.getBankCardId() + "", "cash");
                        } else {
                            finish();//此时只用关闭页面即可，因为页面上本来就是当前选中项。
                        }
                    } else {//标记为默认；
                        if (bankBean.getIsDefault() != 1) {
                            // Manage mode sends the scope "other"; setRequestReviseCard then
                            // reloads the list.
                            presenter.setDefaultBankCard(mLogonType + "", "1", bankBean.getBankCardId() + "", "other");
                        } else {
                            // The default card stays checked.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (view.getId() == R.id.rl_common_bank_card_item_content) {
                    // A tap on the row body acts only in picker mode, the same way as the
                    // checkbox; manage mode ignores it.
                    if (mBankSelectType == 1)
                        if (bankBean.getIsDefault() != 1) {
                            presenter.setDefaultBankCard(mLogonType + "", "1", bankBean.getBankCardId() + "", "cash");
                        } else {
                            finish();//此时只用关闭页面即可，因为页面上本来就是当前选中项。
                        }

                }
            }
        });
    }

    /**
     * 获取列表
     */
    public final void initData() {
        // The logon type is sent as a string, for example 2 becomes "2".
        presenter.requestBankCardList(mLogonType + "");
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {
    }

    @Override
    public void onNetworkDisConnected() {
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the add page, leaves the list unchanged.
        if (requestCode == CommonConst.BANK_RQ_CODE && resultCode == CommonConst.BANK_Result_CODE) {
            initData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {//可跳到添加银行卡界面   银行卡列表
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks up the RecyclerView.
        setContentView(R.layout.act_common_bank_card_manage);
        // Binding comes before initView, because initView sends the first list request through the
        // presenter.
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void setRequestReturn(Object data) {
        // Each default card is inserted at the front and the others are appended in order: A,
        // B(default), C becomes B, A, C. If two cards are default, the later one ends up first. A
        // non-CommonSearchSettleCardBean argument throws ClassCastException.
        List<CommonSearchSettleCardBean.BankListBean> newdata = new ArrayList<>();
        for (int i = 0; i < ((CommonSearchSettleCardBean) data).getBankList().size(); i++) {
            if (((CommonSearchSettleCardBean) data).getBankList().get(i).getIsDefault() == 1) {//已经是默认值，放到第一个
                newdata.add(0, ((CommonSearchSettleCardBean) data).getBankList().get(i));
            } else {
                newdata.add(((CommonSearchSettleCardBean) data).getBankList().get(i));
            }
        }
        // Replaces the whole adapter list rather than appending to it.
        adapter.setNewData(newdata);
    }

    @Override
    public void setRequestReviseCardCash(BaseHttpResultBean bean) {
        //变成默认值之后，银行卡选择完成
        if (mBankSelectType == 1) {//选择设置默认值
            finish();
        }
    }

    @Override
    public void setRequestDeleteCard(BaseHttpResultBean bean) {
        //再重新请求下
        initData();
    }

    @Override
    public void setRequestReviseCard(BaseHttpResultBean bean) {
        initData();//刷新列表
    }
}
