/*
 * Lets the user pick an industry code from a list. The server answer fills allCodes. showCodes
 * rebuilds shownCodes and the adapter's rows together from allCodes and the search text, so list
 * position i always means shownCodes.get(i). A tap returns that bean to the caller and closes the
 * screen.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.agent.home.MCCCodeBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.MCCCods;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

/**
 * Industry (MCC) picker: lists the MCC codes from fetchMccCodes (api_405), filters them by the
 * typed name or code, and returns the tapped MCCCodeBean as the Serializable extra "mcc" with
 * RESULT_OK.
 */
public class MCCActivigy extends BaseActivity implements AuthView {

    @Inject
    public Action presenter;

    public EditText searchEdit;
    public ListView mccListView;
    /**
     * Holds only the display strings. The beans behind the rows live in shownCodes, at the same
     * index.
     */
    public ArrayAdapter<String> adapter;
    /** Every code from the server. */
    public List<MCCCodeBean> allCodes = new ArrayList<>();
    /** The codes shown, in list order. */
    public List<MCCCodeBean> shownCodes = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mcc_activigy);
        presenter.takeView(this);
        initBar();
        initView();
        presenter.fetchMccCodes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.ui_mcc_title))
                .setBack(true)
                .build();
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.et_mcc_search);
        mccListView = findViewById(R.id.lv_mcc_list);
        mccListView.setEmptyView(findViewById(R.id.tv_mcc_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mccListView.setAdapter(adapter);
        mccListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position is valid in shownCodes because showCodes adds each bean and its row in
                // the same loop iteration.
                intent.putExtra("mcc", shownCodes.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters again from allCodes, so deleting characters brings back codes
                // that had been hidden.
                showCodes(s.toString().trim());
            }
        });
    }

    /**
     * Shows the codes whose name or code contains the keyword; an empty keyword shows all.
     */
    public final void showCodes(String keyword) {
        // Null names and codes are treated as "", so they never throw and only match an empty
        // keyword. Matching is a case-sensitive substring test: a bean with code "5812" matches
        // "58" and "81" but not "85". Its row reads "name(5812)".
        shownCodes.clear();
        List<String> rows = new ArrayList<>();
        for (MCCCodeBean bean : allCodes) {
            String name = bean.getMccName() == null ? "" : bean.getMccName();
            String code = bean.getMccCode() == null ? "" : bean.getMccCode();
            if (keyword.isEmpty() || name.contains(keyword) || code.contains(keyword)) {
                shownCodes.add(bean);
                rows.add(name + "(" + code + ")");
            }
        }
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRequestReturn(Object object) {
        if (object instanceof MCCCods) {
            // The list is replaced rather than appended to, so a repeated answer does not
            // duplicate rows. A null list leaves allCodes empty, and the empty view shows.
            allCodes.clear();
            List<MCCCodeBean> list = ((MCCCods) object).getList();
            if (list != null) {
                allCodes.addAll(list);
            }
            // The current search text is applied again, so text typed before the answer arrived
            // still filters the new list.
            showCodes(searchEdit.getText().toString().trim());
        }
    }

    @Override
    public void requestFailBack(String msg) {
        // On failure the server message is shown, and the list keeps whatever it showed before.
        ToastTool.showToast(msg);
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onIntent() {
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {
    }

    @Override
    public void onNetworkDisConnected() {
    }
}
