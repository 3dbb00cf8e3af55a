/*
 * Searches banks by keyword in pages of 20 and returns the chosen bank's name and code to the
 * caller with RESULT_OK. Every load goes through loadPage, which reads the current search text and
 * asks the presenter. The answer arrives in setRequestReturn, which replaces the list when page is
 * 1 and appends it otherwise. Search, refresh and clearing the text each reset page to 1.
 * Load-more raises page only when the last response held a full 20 items. onCreate binds the
 * presenter before initView starts the first load.
 */
package com.yf.user_app_common.ui.activity;

import app.branchbank.contract.BankSourcePresenter;
import app.branchbank.contract.BankSourceView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.TitleBarHelper;
import com.yf.module_bean.publicbean.BankNameBean;
import com.yf.module_bean.publicbean.BankNameBeanData;
import com.yf.module_bean.publicbean.Banks;
import com.yf.user_app_common.R;
import com.yf.user_app_common.adapter.ActCommonBankSourceAdapter;

import javax.inject.Inject;

/**
 * 搜索并选择银行，返回银行名称与编码
 */
@Route(path = "/common/ActCommonBankCardSource")
public class ActCommonBankCardSource extends BaseActivity implements BankSourceView, OnRefreshLoadMoreListener {
    /**
     * initBar dereferences this builder, so initBaseBar must have created it before initBar runs.
     */
    public TitleBarHelper.Builder mBarBuilder;
    public RecyclerView recyclerView;
    public EditText searchEditText;
    public ActCommonBankSourceAdapter adapter;
    /**
     * Page of the latest request; setRequestReturn reads it to choose between replacing and
     * appending.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;
    /**
     * Last response body; onLoadMore reads its list size to decide whether another page may exist.
     */
    public BankNameBean bankNameData;

    @Inject
    public BankSourcePresenter presenter;

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.common_bank_manage_card_title))
                .setBack(true)
                .build();
    }

    @Override
    public void initBaseBar() {
        // The builder is created only once, so repeated calls keep the same builder and back
        // listener.
        if (mBarBuilder == null) {
            mBarBuilder = new TitleBarHelper.Builder(this);
            mBarBuilder.setOnBackListener(this);
        }
        ImmersionBar.with(this)
                .statusBarColor(com.yf.module_basetool.R.color.app_status_bar_color)
                .navigationBarColor(com.yf.module_basetool.R.color.app_status_bar_color)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchEditText = findViewById(R.id.et_bank_add_source_search);
        recyclerView = findViewById(R.id.rv_bank_add_source_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActCommonBankSourceAdapter();
        adapter.setEmptyView(R.layout.layout_emptyview_not_date, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen bank goes back to the caller in the extras "bank_name" and
                // "bank_code".
                Banks banks = (Banks) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("bank_name", banks.getName());
                intent.putExtra("bank_code", banks.getCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        // This first load runs before the search listeners are attached, using whatever text the
        // field holds at this point.
        loadPage(1);//请求第一页
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Typing alone does not search; only Enter, or clearing the field, triggers a load.
        searchEditText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the keyboard and reloads page 1 with the now-empty
                // text.
                if (s.toString().isEmpty()) {//刪除了搜索内容
                    AppUtil.cancelSystemKeyBoard(getActivity(), searchEditText);
                    page = 1;
                    loadPage(1);//加载第一页
                }
            }
        });

    }

    //搜索
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        //修改回车键功能
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Returning true consumes Enter so the EditText does not process it; other keys return
            // false and behave normally.
            AppUtil.cancelSystemKeyBoard(getActivity(), searchEditText);
            page = 1;
            loadPage(1);//加载第一页
            return true;
        }
        return false;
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
        setContentView(R.layout.act_common_bank_card_source);
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public Activity getContext() {
        return this;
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
    public void onIntent() {
    }

    /**
     * 加载第 page 页
     *
     * @param page 页码
     */
    public final void loadPage(int page) {
        String keyWord = searchEditText.getText().toString();
        // The page size is fixed at 20, the same number onLoadMore compares against.
        String size = String.valueOf(20);
        // All three arguments are strings, for example keyword "abc", page "2" and size "20".
        presenter.searchBank(keyWord, String.valueOf(page), size);
    }


    @Override
    public void setRequestReturn(Object data) {
        // Other data types leave the list untouched, but the refresh indicators below still stop.
        if (data instanceof BankNameBeanData) {
            BankNameBean tempBankNameData = ((BankNameBeanData) data).getData();
            bankNameData = tempBankNameData;
            if (page == 1) {
                // 刷新
                adapter.setNewData(tempBankNameData.getList());
            } else {
                //加载
                adapter.addData(tempBankNameData.getList());
            }
        }
        //上拉或下拉数据加载完毕
        refreshLayout.finishLoadMore();
        // Both indicators are stopped, so whichever gesture started the load ends, even if the
        // response was not usable.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Before any response has arrived, load-more only stops its spinner. A full page of 20
        // requests the next page, and fewer ends paging. Example: with 40 banks, page 3 is
        // requested, and its shorter reply makes the next pull show no more data.
        if (bankNameData != null) {
            if (bankNameData.getList().size() == 20) {
                loadPage(++page);
            } else {
                // 显示加载到底的提示
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
