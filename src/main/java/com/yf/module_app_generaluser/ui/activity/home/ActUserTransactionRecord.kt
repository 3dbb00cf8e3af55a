/*
 * Shows a paged, filterable list of transaction records for the customer id kept in preferences,
 * with a line for the total amount. onCreate binds this screen to the injected action and then has
 * initView set up the list and ask for page 1. Every response comes back through setRequestReturn,
 * which either replaces or extends the list and then stops the refresh and load-more spinners.
 * Pull-to-refresh and load-more pick page numbers from the paging fields of the last response. The
 * filter popup sets five filter fields, and every later request sends them.
 */
package com.yf.module_app_generaluser.ui.activity.home

import account.TransactionRecordPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.adapter.ActUserTransactionRecordAdapter
import com.yf.module_app_generaluser.ui.widget.ToggleRadioButton
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.TimeUtil
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.agent.home.TransactionRecordBean
import app.branchbank.contract.RecordAction
import app.branchbank.contract.TransactionRecordView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * 功能描述：交易明细列表
 */
class ActUserTransactionRecord : BaseActivity(), TransactionRecordView<Any>, OnRefreshLoadMoreListener {

    /**
     * Must be injected before onCreate runs, because onCreate and onDestroy use it with !! and
     * would throw if it were null.
     */
    @Inject
    @JvmField
    var action: RecordAction? = null
    var adapter: ActUserTransactionRecordAdapter? = null
    var recyclerView: RecyclerView? = null
    var filterPopup: PopupWindow? = null
    /**
     * Last response received; it stays null until the first one arrives, and onLoadMore reads its
     * current and total page fields.
     */
    var transactionRecord: TransactionRecordBean? = null
    /**
     * An empty string means no pay type or state filter; queryType stays "0" unless a complete
     * date range is submitted.
     */
    var payTypeFilter = ""
    var stateFilter = ""
    var queryType = "0"
    var startTime = ""
    var endTime = ""

    override fun initBar() {
        // The right-hand text opens a new filter popup on each tap.
        mBarBuilder.setTitle(getString(R.string.act_main_home_jilu)).setBack(true).setIsRightText("筛选").setIsRightTextColor(R.color.color_2d4996).setOnNextListener {
            showFilterPopup()
        }.build()
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = ActUserTransactionRecordAdapter()
        adapter?.setEmptyView(R.layout.layout_emptyview_jiaoyi, recyclerView)
        recyclerView?.adapter = adapter

        adapter?.setOnItemClickListener { _, _, position ->
            val info = adapter?.getItem(position)
            val intent = Intent(activity, ActUserTransactionRecordDetail::class.java)
            intent.putExtra("OrderRecord", info)
            startActivity(intent)
        }
        // This activity handles both gestures, through onRefresh and onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(this)
        loadTransactions(1)
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun onIntent() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view that onCreate bound, so the action no longer calls back into a
        // destroyed screen.
        action!!.dropView()
    }

    override fun setRequestReturn(bean: Any) {
        if (bean is TransactionRecordBean) {
            transactionRecord = bean
            // getM is the page this response belongs to: page 1 replaces the list, as after a
            // refresh or new filters, and any later page is appended.
            if (bean.getPARAM().getM() == 1) {
                adapter?.setNewData(bean.getOrderList())
            } else {
                adapter?.addData(bean.getOrderList())
            }
            findViewById<TextView>(R.id.tvTxnAmountSum).setText("总交易金额(元)：" + DataTool.currencyFormat(bean.txnAmountSum.toString()))
        }
        // Both spinners are stopped even when the bean is some other type, so a gesture never
        // keeps spinning.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun setPresenter(presenter: TransactionRecordPresenter) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_transaction_record)
        // The view is bound before initView, because initView already sends the first request
        // through the action.
        action!!.takeView(this)
        initBar()
        initView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadTransactions(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no response yet there are no paging fields, so load-more just ends.
        if (transactionRecord == null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            return
        }
        // For example, M = 2 and TP = 5 requests page 3, while M = 5 and TP = 5 shows the
        // no-more-data footer.
        val current = transactionRecord?.getPARAM()?.getM()!!
        val total = transactionRecord?.getPARAM()?.getTP()!!
        if (current < total) {
            loadTransactions(current + 1)
        } else {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
        }
    }

    fun loadTransactions(page: Int) {
        // Sends page size "20", the page and the stored filters; the customer id falls back to 0
        // when it is not in preferences.
        action?.fetchTransactionRecords("1", SPTool.getInt(this, "SP_CustomerId", 0).toString(), page.toString(), "20", payTypeFilter, stateFilter, queryType, startTime, endTime)
    }

    fun showFilterPopup() {
        val popupView = layoutInflater.inflate(R.layout.layout_pop_search, null)
        // Each opening inflates a new popup as wide as the screen and shows it below the bgc view.
        filterPopup = PopupWindow(popupView, resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        filterPopup?.isOutsideTouchable = false
        filterPopup?.isFocusable = true
        filterPopup?.showAsDropDown(findViewById(R.id.bgc))


        val rgPayType = popupView.findViewById<RadioGroup>(R.id.rgPayType)
        val rgState = popupView.findViewById<RadioGroup>(R.id.rgState)
        val tvTimeStart = popupView.findViewById<TextView>(R.id.tvTimeStart)
        val tvTimeEnd = popupView.findViewById<TextView>(R.id.tvTimeEnd)
        val trbPayType1 = popupView.findViewById<ToggleRadioButton>(R.id.trbPayType1)
        val trbPayType2 = popupView.findViewById<ToggleRadioButton>(R.id.trbPayType2)
        val trbPayType3 = popupView.findViewById<ToggleRadioButton>(R.id.trbPayType3)
        val trbState1 = popupView.findViewById<ToggleRadioButton>(R.id.trbState1)
        val trbState2 = popupView.findViewById<ToggleRadioButton>(R.id.trbState2)
        val trbState3 = popupView.findViewById<ToggleRadioButton>(R.id.trbState3)
        val btnReset = popupView.findViewById<TextView>(R.id.btnReset)
        val btnSubmit = popupView.findViewById<TextView>(R.id.btnSubmit)
        rgPayType.clearCheck()
        rgState.clearCheck()
        trbPayType1.setChecked(false)
        trbPayType2.setChecked(false)
        trbPayType3.setChecked(false)
        trbState1.setChecked(false)
        trbState2.setChecked(false)
        trbState3.setChecked(false)

        tvTimeStart.setText("")
        tvTimeEnd.setText("")
        // Opening the popup clears the stored filters at once; closing it without submitting puts
        // back those of the shown list, so a refresh or a further page keeps to them.
        val shownFilters = arrayOf(payTypeFilter, stateFilter, queryType, startTime, endTime)
        // Shared by the dismiss listener and the submit button; it stays false unless submit
        // passes its checks.
        var submitted = false
        filterPopup?.setOnDismissListener {
            if (!submitted) {
                payTypeFilter = shownFilters[0]
                stateFilter = shownFilters[1]
                queryType = shownFilters[2]
                startTime = shownFilters[3]
                endTime = shownFilters[4]
            }
        }
        payTypeFilter = ""
        stateFilter = ""
        queryType = "0"
        startTime = ""
        endTime = ""

        val rightNow = Calendar.getInstance()
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        // Calendar months start at zero, so both pickers end at February 1, 2100.
        endCal.set(2100, 1, 1)
        // Keeps the chosen start date as a Date, so the end picker can use it as its lower bound.
        var tempStartTime: Date = rightNow.time

        tvTimeStart.setOnClickListener {
            // Resets the lower bound each time, because the end picker moves startCal to the start
            // date.
            startCal.set(2000, 1, 1)
            TimePickerBuilder(activity) { date, _ ->
                tempStartTime = date
                // The time is stored as yyyyMMdd plus 000000, and the end as 235959, so the whole
                // end day is included; both strings have the same fixed width, so the string
                // comparison below also orders them by time.
                startTime = TimeUtil.date2String(date, "yyyyMMdd") + "000000"
                tvTimeStart.setText(TimeUtil.date2String(date, "yyyy-MM-dd"))
                // An end date before the new start date is dropped and has to be picked again.
                if (endTime.isNotEmpty() && endTime < startTime) {
                    endTime = ""
                    tvTimeEnd.setText("")
                }
            }.isDialog(true).setContentTextSize(17).setDate(rightNow).setRangDate(startCal, endCal).build().show()
        }
        tvTimeEnd.setOnClickListener {
            // An end date can only be picked after a start date exists, because its lower bound
            // comes from tempStartTime.
            if (startTime.length == 0) {
                ToastTool.showToast("请先选择开始时间")
                return@setOnClickListener
            }
            // The end date cannot be earlier than the chosen start date
            startCal.time = tempStartTime
            TimePickerBuilder(activity) { date, _ ->
                endTime = TimeUtil.date2String(date, "yyyyMMdd") + "235959"
                tvTimeEnd.setText(TimeUtil.date2String(date, "yyyy-MM-dd"))
            }.isDialog(true).setContentTextSize(17).setDate(rightNow).setRangDate(startCal, endCal).build().show()
        }

        btnReset.setOnClickListener {
            rgPayType.clearCheck()
            rgState.clearCheck()
            trbPayType1.setChecked(false)
            trbPayType2.setChecked(false)
            trbPayType3.setChecked(false)
            trbState1.setChecked(false)
            trbState2.setChecked(false)
            trbState3.setChecked(false)
            tvTimeStart.setText("")
            tvTimeEnd.setText("")
            // Reset only clears the stored values and the controls; no request is sent until
            // submit.
            payTypeFilter = ""
            stateFilter = ""
            queryType = "0"
            startTime = ""
            endTime = ""
        }
        btnSubmit.setOnClickListener {
            // Maps each checked button to its filter code; with nothing checked the filter is
            // empty.
            payTypeFilter = when (rgPayType.checkedRadioButtonId) {
                R.id.trbPayType1 -> "3"
                R.id.trbPayType2 -> "5"
                R.id.trbPayType3 -> "7"
                else -> ""
            }
            stateFilter = when (rgState.checkedRadioButtonId) {
                R.id.trbState1 -> "0"
                R.id.trbState2 -> "1"
                R.id.trbState3 -> "2"
                else -> ""
            }
            // A start date without an end date blocks the submit, so the popup stays open and
            // submitted stays false.
            if (startTime.length > 0 && endTime.length == 0) {
                ToastTool.showToast("请选择结束时间")
                return@setOnClickListener
            }
            // A complete date range switches the query to the date-range type
            if (startTime.length > 0 && endTime.length > 0) {
                // Otherwise queryType stays at the "0" that opening or reset set.
                queryType = "6"
            }
            // Set before dismiss, so the dismiss listener keeps the new filters rather than
            // restoring the earlier ones.
            submitted = true
            // Page 1 replaces the whole list with results for the new filters.
            loadTransactions(1)
            filterPopup?.dismiss()
        }
    }

    /**
     * Hands this activity to the action as its context.
     */
    override fun getContext(): Activity {
        return this
    }
}
