/*
 * Shows the user's activity screen in one of two modes chosen by the "activity_type" extra: rebate
 * mode (2) or subsidy mode (any other value). In rebate mode the withdrawable balance comes
 * straight from the intent. In subsidy mode the presenter is asked for the activity on every
 * resume, and the reply is drawn by setRequestReturn. Both modes show a two-tab pager of detail
 * and withdrawal records. onCreate binds the presenter before building the bar and view. Two
 * event-bus subscriptions live in busSubscriptions and are disposed in onDestroy, just before the
 * presenter view is dropped.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.fragment.mine.BtDetailFragment
import com.yf.module_app_generaluser.ui.fragment.mine.WithdrawRecordFragment
import com.yf.module_app_generaluser.ui.widget.RuleIntroFragment
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.event.RxBus2
import com.yf.module_basetool.event.bean.RxResultBean
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.publicbean.MyActivityBean

import app.branchbank.contract.MyActivityPresenterContract
import app.branchbank.contract.MyActivityView

import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import kotlinx.android.synthetic.main.act_my_activity.*

import app.account.MyActivityPresenter

/**
 * 我的活动.
 */
class ActMyActivity: BaseActivity(), MyActivityView<Any> {

    @Inject @JvmField var action: MyActivityPresenterContract? = null
    /**
     * Only the value 2 is ever tested, so the field default 0 and the extra default 1 both select
     * subsidy mode.
     */
    private var activityType = 0
    /**
     * Shown unformatted in tvCoin, and only in rebate mode; it stays null when the extra is
     * absent.
     */
    private var canWithdrawCoin: String? = null
    private var ruleIntroFragment: RuleIntroFragment? = null
    /** The bus subscriptions made in initView, released with the screen. */
    private val busSubscriptions = CompositeDisposable()

    override fun getContext(): Activity = this

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {

    }

    override fun onNetworkDisConnected() {

    }

    override fun onIntent() {
        activityType = intent.getIntExtra("activity_type", 1)
        canWithdrawCoin = intent.getStringExtra("can_withdraw_coin")
    }

    override fun setPresenter(presenter: MyActivityPresenter?) {

    }

    override fun initBar() {
        ruleIntroFragment = RuleIntroFragment.newInstance()
        ruleIntroFragment?.setOnCloseListener{
            this.dismissRuleIntro()
        }
        // For example, activity_type 2 gives the rebate title, while 1 or a missing extra gives
        // the activity title.
        val title: String = if (activityType == 2) {
            getString(R.string.txt_my_fanli)
        } else {
            getString(R.string.txt_my_activity)
        }
        // The right-hand text button opens RuleIntroActivity through openRuleIntro.
        mBarBuilder.setBack(true)
                .setIconLeft(R.drawable.img_white_left_return_icon)
                .setTitle(title)
                .setTitleColor(R.color.white)
                .setIsRightText(resources.getString(R.string.txt_rule_introdution))
                .setIsRightTextColor(R.color.white)
                .setBackgroundColor(R.color.color_2d4996)
                .setOnNextListener {
                    this.openRuleIntro()
                }
                .build()
        ImmersionBar.with(this)
                .reset()
                .init()
    }
    private fun openRuleIntro() {
        startActivity(Intent(activity, RuleIntroActivity::class.java))
    }

    private fun dismissRuleIntro() {
        ruleIntroFragment?.dismiss()
    }

    override fun initView() {
        // Rebate mode fills the balance from the intent and hides the activity block, because
        // onResume never requests data in this mode.
        if (activityType == 2) {
            tvCoin.text = canWithdrawCoin
            vSpace.visibility = View.VISIBLE
            clActivityInfo.visibility = View.GONE
        }
        tvWithdraw.setOnClickListener { openPullCash(it) }
        setupTabs()
        // Both subscriptions receive every RxResultBean on the bus, and each reacts to one status
        // code. Their error handlers do nothing, so a bus error ends that subscription without any
        // visible effect.
        busSubscriptions.add(RxBus2.getDefault().toFlowable(RxResultBean::class.java)
                .subscribe({
                    finishOnStatus300(it)
                },{ e ->
                    ignoreRxError(e)
                }))
        busSubscriptions.add(RxBus2.getDefault().toFlowable(RxResultBean::class.java)
                .subscribe({
                    showTipOnStatus400(it)
                },{ e ->
                    ignoreRxBusError(e)
                }))
    }

    private fun openPullCash(it: View) {
        val intent = Intent()
        intent.setClass(this, ActAgentPullCash::class.java)
        startActivity(intent)
    }

    /**
     * Status 300 closes the screen; every other status is ignored here.
     */
    private fun finishOnStatus300(status: RxResultBean) {
        if (status.status == 300) {
            this.finish()
        }
    }

    /**
     * Status 400 reveals the tip text; once shown, nothing in this screen hides it again.
     */
    private fun showTipOnStatus400(status: RxResultBean) {
        if (status.status == 400) {
            mTv_Tip.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_my_activity)
        action?.takeView(this)
        initBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops bus events from reaching the destroyed screen's views.
        busSubscriptions.dispose()
        action?.dropView()
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, so returning from withdrawal refreshes the figures.
        // The customer id is the int stored under "SP_CustomerId", sent as a string.
        if (activityType != 2) {
            action?.requestMyActivity(SPTool.getInt(this, "SP_CustomerId").toString())
        }
    }

    /**
     * Only MyActivityBean replies update the views; any other type is ignored. For example, a
     * balance of 1234.5 goes through numberFormat, and achieveAmount goes through
     * numberNoPointFormat for both the info line and the total.
     */
    override fun setRequestReturn(bean: Any) {
        if (bean is MyActivityBean) {
            tvCoin.text = DataTool.numberFormat("${bean.customerBalance}")
            tvInfo.text = "贷记卡有卡费率交易活动补贴${DataTool.numberNoPointFormat(bean.activityInfo.achieveAmount.toString())}元"
            tvExpire.text = "周期：${DataTool.getTimeYearMonValue(bean.activityInfo.startTime)}至${DataTool.getTimeYearMonValue(bean.activityInfo.endTime)}"
            tvBtCoin.text = "补贴总额：${DataTool.numberNoPointFormat(bean.activityInfo.achieveAmount.toString())}元"
            // Any state other than 1 switches the badge to the ended style and text. State 1 keeps
            // the layout's default badge.
            if (bean.activityInfo.state != 1) {
                tvStatus?.setBackgroundResource(R.drawable.shape_radius14_4deb6259_stroke1)
                tvStatus?.text = getString(R.string.txt_end)
            }
        }
    }

    private fun ignoreRxError(t: Throwable){

    }

    private fun ignoreRxBusError(t: Throwable) {

    }

    /**
     * 初始化TabLayout
     */
    private fun setupTabs() {
        // The detail tab gets terminal type 0 and the current mode, and the withdrawal tab gets
        // terminal type 1. The two modes differ only in the first tab's title.
        val btFlag = Bundle().apply {
            putInt("KEY_TERMINAL_TYPE", 0)
            putInt("activity_type", activityType)
        }
        val withdrawFlag = Bundle().apply {
            putInt("KEY_TERMINAL_TYPE", 1)
        }
        val items = if (activityType == 2) {
            FragmentPagerItems.with(this)
                    .add("返利明细", BtDetailFragment::class.java, btFlag)
                    .add("提现记录", WithdrawRecordFragment::class.java, withdrawFlag)
                    .create()
        } else {
            FragmentPagerItems.with(this)
                    .add("补贴明细", BtDetailFragment::class.java, btFlag)
                    .add("提现记录", WithdrawRecordFragment::class.java, withdrawFlag)
                    .create()
        }

        val adapter = FragmentPagerItemAdapter(supportFragmentManager, items)
        mViewPager?.adapter = adapter
        mViewPager?.setScanScroll(true)
        mTabLayout?.setViewPager(mViewPager)
    }

}
