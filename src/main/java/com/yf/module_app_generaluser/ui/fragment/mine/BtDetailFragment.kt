/*
 * Shows a paged list of either subsidy or rebate records, chosen by the "activity_type" argument,
 * with running totals in the header. initView reads the type, sets up only the matching adapter
 * and registers the refresh and load-more listeners. The first time the fragment is visible it
 * starts a refresh, which asks the presenter for page 1. Each page then arrives in onResult, which
 * updates the header and replaces or extends the list. onLoadMore works out the next page number
 * from the last bean stored.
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
import com.yf.module_app_generaluser.adapter.BtAdapter
import com.yf.module_app_generaluser.adapter.FlAdapter
import com.yf.module_basetool.base.AbstractFragment
import com.yf.module_basetool.base.BasePresenter
import com.yf.module_basetool.event.RxBus2
import com.yf.module_basetool.event.bean.RxResultBean
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_bean.publicbean.FanLiBean
import com.yf.module_bean.publicbean.SubsidyBean
import app.branchbank.contract.RebateView
import app.account.RebatePresenter

class BtDetailFragment : AbstractFragment<RebatePresenter>(), RebateView, OnRefreshListener, OnLoadMoreListener {

    // 2 lists rebates, any other value lists subsidies
    private var activityType = 1

    /**
     * Only one of these two adapters is created for a given activityType; the other stays null, so
     * the safe calls in onResult skip it.
     */
    private var subsidyAdapter: BtAdapter? = null
    private var fanLiAdapter: FlAdapter? = null

    /**
     * Holds the most recent subsidy page. onLoadMore reads its currentPage and totalPage to decide
     * whether to fetch more.
     */
    private lateinit var mData: SubsidyBean
    private lateinit var mDataFl: FanLiBean

    /**
     * A null result is ignored. Otherwise the bean's class, not activityType, picks which header
     * and adapter are updated.
     */
    override fun onResult(any: Any?) {
        if (any == null) return

        if (any is SubsidyBean) {
            mData = any
            view!!.findViewById<TextView>(R.id.mTv_title).text = "已补贴：".plus(DataTool.numberNoPointFormat(mData.sumShareAmount.toString())).plus("元")
            view!!.findViewById<TextView>(R.id.mTv_title).setTextColor(resources.getColor(R.color.color_2d4996))

            // Page 1 replaces the list and later pages append. For example, a refresh that returns
            // page 1 clears old rows, and page 2 then adds its rows below.
            if (mData.currentPage == 1) {
                subsidyAdapter?.setNewData(any.activityList)
            } else {
                subsidyAdapter?.addData(any.activityList)
            }
        } else if (any is FanLiBean) {
            mDataFl = any

            view!!.findViewById<TextView>(R.id.mTv_title).text = "已返利：".plus(mDataFl.rebateAmountAll).plus("元")
            view!!.findViewById<TextView>(R.id.tvRightTitle).text = "剩余可返：".plus(mDataFl.rebateAmountRemain).plus("元")

            view!!.findViewById<TextView>(R.id.tvRightTitle).visibility = View.VISIBLE
            if (mDataFl.currentPage == 1) {
                fanLiAdapter?.setNewData(any.resultList)
            } else {
                fanLiAdapter?.addData(any.resultList)
            }

            // A rebate result with state 0 also posts an RxResultBean with code 400 on RxBus2 for
            // any subscribers.
            if (any.state == 0) {
                RxBus2.getDefault().post(RxResultBean(400))
            }

        }

        // Both indicators are closed here because the same callback serves a pull-to-refresh and a
        // load-more.
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishLoadMore()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_bt_detail
    }

    override fun initView(view: View?) {
        // Without arguments, setup stops here: no layout manager, adapter or listeners are
        // attached.
        if (arguments == null) return
        // If the argument key is missing, the type defaults to 1, which selects subsidies.
        activityType = arguments!!.getInt("activity_type", 1)

        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mActivity)
        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)

        if (activityType == 2) {
            fanLiAdapter = FlAdapter()
            // The footer is inflated against the list's parent only to get layout params. Passing
            // false means it is not attached there; the adapter adds it.
            fanLiAdapter?.addFooterView(layoutInflater.inflate(R.layout.layout_blank_transparent_footer, this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup, false))
            fanLiAdapter?.setEmptyView(R.layout.layout_emptyview_not_date, this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView))
        } else {
            subsidyAdapter = BtAdapter()
            subsidyAdapter?.addFooterView(layoutInflater.inflate(R.layout.layout_blank_transparent_footer, this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup, false))
            subsidyAdapter?.setEmptyView(R.layout.layout_emptyview_not_date, this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView))
        }



        // The adapter is attached only after its footer and empty view are set.
        if (activityType == 2) {
            this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = fanLiAdapter
        } else {
            this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = subsidyAdapter
        }

        this.view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).setOnRefreshListener(this)
        this.view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).setOnLoadMoreListener(this)

    }

    /**
     * The refresh started here calls onRefresh through the registered listener, so the first page
     * loads this way rather than through initData.
     */
    override fun onFragmentFirstVisible(isVisible: Boolean) {
        if (isVisible) {
            view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).autoRefresh()
        }
    }

    override fun initData() {
    }

    /**
     * Returns this same instance to the base class.
     */
    override fun getFragment(): AbstractFragment<out BasePresenter<*>> {
        return this
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only types 1 and 2 support paging. Any other type closes the refresh indicator and
        // returns without requesting data.
        if (activityType != 1 && activityType != 2) {
            view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishRefresh()
            return
        }
        when (activityType) {
            // mData is lateinit and only set by a subsidy result: before the first page has arrived
            // load-more just ends. Page numbers are 1-based. For example, currentPage 2 of
            // totalPage 5 requests page "3" with size 10; on the last page there is no more data.
            1 -> if (!this::mData.isInitialized) {
                refreshLayout.finishLoadMore()
            } else if (mData.currentPage < mData.totalPage) {
                mPresenter.loadSubsidy(SPTool.getInt(activity, "SP_CustomerId").toString(), (mData.currentPage + 1).toString(), PAGE_SIZE.toString())
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // mDataFl is lateinit and only set by a rebate result, so the same rules apply here.
            2 -> if (!this::mDataFl.isInitialized) {
                refreshLayout.finishLoadMore()
            } else if (mDataFl.currentPage < mDataFl.totalPage) {
                mPresenter.loadFanLi(SPTool.getInt(activity, "SP_CustomerId").toString(), (mDataFl.currentPage + 1).toString(), PAGE_SIZE.toString())
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            else -> view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefresh).finishLoadMoreWithNoMoreData()

        }
    }

    /**
     * Every type other than 2 reloads subsidies. The request always asks for page "1" with
     * PAGE_SIZE rows, using the customer id stored as an int under "SP_CustomerId".
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (activityType == 2) {
            mPresenter.loadFanLi(SPTool.getInt(activity, "SP_CustomerId").toString(), "1", PAGE_SIZE.toString())
        } else {
            mPresenter.loadSubsidy(SPTool.getInt(activity, "SP_CustomerId").toString(), "1", PAGE_SIZE.toString())
        }
    }

    companion object {
        @JvmField
        val PAGE_SIZE = 10
    }
}
