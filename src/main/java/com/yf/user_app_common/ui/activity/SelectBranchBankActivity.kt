/*
 * Shows a searchable, paged list of bank sub-branches for the province, city and bank passed in by
 * the router, and sends the chosen one back through RxBus2 before closing. Pull-to-refresh, the
 * search field's Enter key and clearing the search text all reset to page 1 and call
 * loadBranchBanks, while load-more moves to the next page. The presenter answers through
 * setRequestReturn. currentPage is shared by all these paths and decides whether a response
 * replaces or extends the list, so it must be set before each request.
 */
package com.yf.user_app_common.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import app.list.BranchBankListPresenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_basetool.event.RxBus2
import com.yf.module_basetool.utils.AppUtil
import com.yf.module_bean.publicbean.CityBank
import com.yf.module_bean.publicbean.CityBankListBeanData
import com.yf.module_bean.publicbean.SelectBranchBankBean
import com.yf.user_app_common.R
import com.yf.user_app_common.adapter.SelectBankAdapter
import kotlinx.android.synthetic.main.activity_select_branchbank.*
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.request.RequestReturnView

@Route(path = "/common/SelectBranchBankActivity")
class SelectBranchBankActivity: AbstractActivity<BranchBankListPresenter>(), RequestReturnView, OnRefreshLoadMoreListener {


    /**
     * 省的code
     */
    @JvmField
    @field:Autowired(name = "privince_code")
    var mProvinceCode: String? = null
    /**
     * 城市的code
     */
    @JvmField
    @field:Autowired(name = "city_code")
    var mCityCode: String? = null
    /**
     * 银行的code
     */
    @JvmField
    @field:Autowired(name = "bank_code")
    var mBankCode: String? = null
    /**
     * 银行的名称
     */
    @JvmField
    @field:Autowired(name = "bank_name")
    var mBankName: String? = null
    
    /**
     * Page number of the latest request; setRequestReturn reads it to choose between replacing and
     * appending the adapter data.
     */
    private var currentPage = 1

    /**
     * Holds only the most recent response's sub-branches, not the whole list; onLoadMore uses its
     * size to guess whether another page exists.
     */
    private var branchBanks: List<CityBank>? = null

    var mAdapter: SelectBankAdapter? = null

    override
    fun getLayoutId(): Int {
        return R.layout.activity_select_branchbank
    }

    override
    fun initBar() {
        mBarBuilder
                .setTitle(getString(R.string.select_branchbank_name)).setBack(true).build()
    }

    override
    fun initData() {
        loadBranchBanks(1)
    }

    override
    fun initView() {
        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setOnLoadMoreListener(this)
        mAdapter = SelectBankAdapter()
        rvBranchBankList.layoutManager = LinearLayoutManager(this@SelectBranchBankActivity)
        rvBranchBankList.adapter = mAdapter
        rvBranchBankList.isNestedScrollingEnabled = false
        rvBranchBankList.setHasFixedSize(true)
        mAdapter?.setEmptyView(R.layout.layout_emptyview_not_date, rvBranchBankList)
        // Posts the tapped row's position with its name and code; a null item still posts,
        // carrying null name and code.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val branchBank = adapter.getItem(position) as CityBank?
            RxBus2.getDefault().post(SelectBranchBankBean(position, branchBank?.name, branchBank?.code))
            finish()
        }
        etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        etSearch.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                AppUtil.cancelSystemKeyBoard(this, etSearch)
                currentPage = 1
                loadBranchBanks(currentPage)
            }
            false
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Only an emptied field reloads; typed text is not searched until Enter is
                // pressed.
                if (editable.toString().isEmpty()) {
                    AppUtil.cancelSystemKeyBoard(this@SelectBranchBankActivity, etSearch)
                    currentPage = 1
                    loadBranchBanks(currentPage)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    override
    fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadBranchBanks(currentPage)
    }

    override
    fun onLoadMore(refreshLayout: RefreshLayout) {
        // Pages hold 20 rows, so only a full last page asks for more: 20 rows on page 1 requests
        // page 2, while 13 rows marks the end.
        if (branchBanks != null && branchBanks?.size == 20) {
            loadBranchBanks(++currentPage)
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Runs at once for either branch, and setRequestReturn calls it again when the response
        // arrives.
        smartRefreshLayout.finishLoadMore()
    }

    private

    /**
     * The parameter shadows the field of the same name. Nothing is requested unless all three
     * router codes are present, and then setRequestReturn never runs to stop the indicators. The
     * search text is sent as typed, with the page and the fixed size of 20 as strings.
     */
    fun loadBranchBanks(currentPage: Int) {
        if (mBankCode != null && mCityCode != null && mProvinceCode != null) {
            action.loadValues(mProvinceCode!!, mCityCode!!, mBankCode!!, etSearch.text.toString(), currentPage.toString(), "20")
        }
    }

    override
    fun setRequestReturn(any: Any) {
        if (any is CityBankListBeanData) {
            branchBanks = any.data?.subBranchList
            // Page 1 replaces the adapter contents, even with a null list; later pages append only
            // when data is non-null.
            if (currentPage == 1) {
                mAdapter?.setNewData(any.data?.subBranchList ?: null)
            } else {
                if (any.data != null) {
                    mAdapter?.addData(any.data?.subBranchList)
                }
            }
        }
        // Runs for any response type, so the indicators stop even when the result is not a
        // CityBankListBeanData.
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
    }

}
