/*
 * A screen lists withdraw records. The first time it becomes visible it starts an automatic
 * refresh, which loads page 1 for the customer id stored in shared preferences. Each reply passes
 * through onWithdrawRecords. That method keeps the page in mData, shows the summed amount in the
 * title, and either replaces or extends the adapter's list. Load-more then asks for the page after
 * mData.currentPage until totalPage is reached. initView must run before any reply arrives,
 * because the adapter is created there and every list update goes through a null-safe call on it.
 */
package com.yf.module_app_generaluser.ui.fragment.mine

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.adapter.WithdrawRecordAdapter
import com.yf.module_basetool.base.AbstractFragment
import com.yf.module_basetool.base.BasePresenter
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_bean.publicbean.WithdrawRecordBean
import app.branchbank.contract.WithdrawRecordView
import app.account.WithdrawRecordPresenter

/**
 * Lists the user's withdraw records page by page. Results come back through onWithdrawRecords, and
 * pull-to-refresh and load-more both request pages through the presenter.
 */
class WithdrawRecordFragment : AbstractFragment<WithdrawRecordPresenter>(), WithdrawRecordView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the most recent page returned. Its currentPage and totalPage decide what the next
     * load-more requests.
     */
    private lateinit var mData: WithdrawRecordBean

    /**
     * A null result, or one of another type, skips the list update but still stops the
     * indicators.
     */
    override fun onWithdrawRecords(result: Any?) {
        when (result) {
            null -> {
            }
            is WithdrawRecordBean -> {
                mData = result
                // The title shows sumAmount from the latest page, formatted by
                // DataTool.numberFormat from its string form. Every page replaces the title, so it
                // always reflects the most recent reply.
                requireView().findViewById<TextView>(R.id.mTv_title).text =
                    "已提现：${DataTool.numberFormat(mData.sumAmount.toString())}元"
                // The page number in the reply picks the list action. A refresh returns
                // currentPage 1 and replaces the list. Load-more then returns page 2, whose
                // records are appended after the first ten.
                when (mData.currentPage) {
                    1 -> {
                        adapter?.setNewData(result.withdrawList)
                    }
                    else -> {
                        adapter?.addData(result.withdrawList)
                    }
                }
            }
        }
        // Both indicators are finished because one callback serves refresh and load-more alike,
        // and the reply does not say which gesture asked for it.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishRefresh()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_withdraw_record

    override fun initView(view: View) {
        // Until this runs, adapter is null, and the list updates in onWithdrawRecords do nothing.
        adapter = WithdrawRecordAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)
        // 添加空布局
        adapter?.addFooterView(layoutInflater.inflate(R.layout.layout_blank_transparent_footer,requireView().findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup,false))
        adapter?.setEmptyView(
            R.layout.layout_emptyview_not_date,
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        )

        // The fragment itself answers both gestures, so each request is made by onRefresh or
        // onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).setOnLoadMoreListener(this)
    }

    /**
     * No data is requested here. The first load starts from onFragmentFirstVisible instead.
     */
    override fun initData() {
    }

    override fun onFragmentFirstVisible(result: Boolean) {
        // autoRefresh shows the refresh header and ends in onRefresh. Page 1 is therefore
        // requested only when result is true.
        if (result) requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).autoRefresh()
    }

    /**
     * Stays null until initView, so every use goes through a safe call.
     */
    private var adapter: WithdrawRecordAdapter? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads mData, which is set only by an earlier WithdrawRecordBean result; before then load-more
     * just ends.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when {
            !this::mData.isInitialized -> refreshLayout.finishLoadMore()
            // With currentPage 2 and totalPage 5, page "3" is requested. With currentPage 5 of 5,
            // the layout is marked as having no more data instead.
            mData.currentPage < mData.totalPage -> {
                // The customer id is read from shared preferences under "SP_CustomerId" as an Int.
                // It is sent as a string, like the page number and the page size.
                mPresenter.loadWithdrawRecords(
                    SPTool.getInt(activity, "SP_CustomerId").toString(),
                    (mData.currentPage + 1).toString(),
                    pageSize.toString()
                )
            }
            else -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefresh)
                    .finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getFragment(): AbstractFragment<out BasePresenter<*>> {
        return this
    }

    /**
     * A refresh always asks for page 1. The reply's currentPage of 1 then makes onWithdrawRecords
     * replace the list rather than append to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.loadWithdrawRecords(
            SPTool.getInt(activity, "SP_CustomerId").toString(), "1", pageSize.toString()
        )
    }


    companion object {

        /**
         * Both refresh and load-more request this many records per page.
         */
        private const val pageSize = 10
    }

}
