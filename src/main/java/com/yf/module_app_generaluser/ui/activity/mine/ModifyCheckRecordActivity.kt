/*
 * Shows the customer's address modification log as a paged list, twenty entries per request.
 * onCreate hands this view to the injected action and asks for page 1. Replies come back in
 * setRequestReturn or requestFailBack, and showRecords loads them into the adapter. Refresh,
 * load-more and replies all share pageNo, which refresh sets to 1 and each reply advances.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.adapter.ModifyAddressRecordAdapter
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.publicbean.CusModifyLogBean
import com.yf.module_bean.publicbean.CusModifyLogBeanItem
import app.branchbank.contract.CustomerModifyLogView
import app.branchbank.contract.CustomerModifyLogPresenterContract
import kotlinx.android.synthetic.main.activity_check_record.*
import app.account.CustomerModifyLogPresenter
import javax.inject.Inject

/**
 * <pre>
 *     desc   : 查看修改的地址记录
 * </pre>
 */
class ModifyCheckRecordActivity : BaseActivity(), CustomerModifyLogView<Any> {

    val adapter: ModifyAddressRecordAdapter by lazy { ModifyAddressRecordAdapter(R.layout.item_modify_check_record) }
    /**
     * Injected contract that issues the log requests; while it is null, every ?. call does
     * nothing, so no rows ever load.
     */
    @Inject
    @JvmField
    var action: CustomerModifyLogPresenterContract? = null
    /**
     * Next page to ask for. After page 1 is shown it reads 2, so it stays one ahead of what the
     * list holds.
     */
    private var pageNo : Int = 1

    override fun setPresenter(presenter: CustomerModifyLogPresenter?) {
    }

    override fun getContext(): Activity = this

    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.txt_update_check_record))
            .setBack(true).build()
    }

    override fun onIntent() {
    }

    fun initData() {
        pageNo = 1
        // The customer id comes from the stored integer under SP_CustomerId, sent as text. "20" is
        // the page size that showRecords compares against.
        action?.requestModifyLog(SPTool.getInt(this,"SP_CustomerId").toString(), pageNo.toString(), "20")
    }

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_emptyview_not_date, mRecyclerView.parent as ViewGroup)
        adapter.setHeaderAndEmpty(true)
        adapter.setOnLoadMoreListener({
            loadMore()
        }, mRecyclerView)
        initSwipeRefresh()
        pageNo = 1
        // Load-more stays disabled until a reply enables it, so scrolling cannot send a second
        // request for page 1 before the first one lands.
        adapter.setEnableLoadMore(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_record)
        // Must come before initData so the first reply has a view to land on.
        action?.takeView(this)
        initBar()
        initView()
        initData()
    }

    internal fun showRecords(isRefresh: Boolean, records: MutableList<CusModifyLogBeanItem>?){
        pageNo++
        val num = records?.size?:0
        if(isRefresh){
            adapter.setNewData(records as ArrayList<CusModifyLogBeanItem>?)
        }else{
            if(num > 0){
                // Non-null is guaranteed here, since num is only positive when the list exists.
                adapter.addData(records!!)
            }
        }
        // A short page marks the end: 12 entries stop paging, while exactly 20 leave it open, and
        // the next scroll requests the advanced pageNo.
        if(num < 20){
            adapter.loadMoreEnd(isRefresh)
        }else{
            adapter.loadMoreComplete()
        }
    }

    override fun requestFailBack(msg: String?) {
        ToastTool.showToast(msg)
        // A failed page ends the spinner and lets the list be pulled or paged again.
        adapter.setEnableLoadMore(true)
        mSwipeRefreshLayout.isRefreshing = false
        adapter.loadMoreFail()
    }

    override fun setRequestReturn(bean: Any?) {
        adapter.setEnableLoadMore(true)
        mSwipeRefreshLayout.isRefreshing = false
        // A reply of any other type still stops the spinner above, but leaves the rows and pageNo
        // untouched.
        if(bean is CusModifyLogBean){
            // pageNo is reset to 1 before a refresh request, so any other page is appended
            showRecords(pageNo == 1, bean.cusModifyLog)
        }
    }

    //adapter相关
    private fun loadMore() {
        action?.requestModifyLog(SPTool.getInt(this,"SP_CustomerId").toString(), pageNo.toString(), "20")
    }

    private fun reloadData() {
        adapter.setEnableLoadMore(false)
        initData()
    }

    /**
     * 设置一些刷新相关的业务
     */
    internal fun initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener {
            reloadData()
        }
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {

    }
}
