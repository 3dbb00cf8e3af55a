/*
 * Shows the rebate rule table for the customer id stored under SP_CustomerId. onCreate attaches
 * this view to the injected action, and initView sends the single request. setRequestReturn then
 * rebuilds llFanlList from the reply as a header plus one row per grade, and fills tvTime with the
 * rebate cycle. A failed request only shows a toast, leaving whatever the list already held.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.publicbean.CustomerRabateGradeBean
import app.branchbank.contract.CustomerRabateGradeView
import app.branchbank.contract.CustomerRabateGradePresenterContract
import kotlinx.android.synthetic.main.act_rule_intro.*
import app.account.CustomerRabateGradePresenter
import javax.inject.Inject

/**
 * <pre>
 *     desc   : 规则介绍
 * </pre>
 */
class RuleIntroActivity : BaseActivity(), CustomerRabateGradeView<Any> {
    @Inject
    @JvmField
    var action: CustomerRabateGradePresenterContract? = null

    override fun setPresenter(presenter: CustomerRabateGradePresenter?) {
    }

    override fun getContext(): Activity = this

    override fun onIntent() {
    }

    override fun initBar() {
        mBarBuilder.setBack(true)
                .setTitle(getString(R.string.txt_rule_introdution)).build()
    }

    /**
     * initView sends the request rather than building views, so it must run after takeView.
     */
    override fun initView() {
        action?.requestRabateGrade(SPTool.getInt(this, "SP_CustomerId").toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_rule_intro)
        action?.takeView(this)
        initBar()
        initView()

    }

    override fun requestFailBack(msg: String?) {
        ToastTool.showToast(msg)
    }

    override fun setRequestReturn(bean: Any) {
        if (bean is CustomerRabateGradeBean) {
            // Clearing first keeps a second reply from stacking a duplicate table under the first
            // one.
            llFanlList.removeAllViewsInLayout()
            val header = LayoutInflater.from(this).inflate(R.layout.title_fanl_listp, null)
            llFanlList.addView(header)
            for (item in 0 until bean.customerRabateGrade.size) {
                // Inflated with no parent, so the row root's own layout parameters from XML are
                // not applied when it is added.
                val fanlItemContentView = LayoutInflater.from(this).inflate(R.layout.content_fanl_list, null)
                val tvTranCoin = fanlItemContentView.findViewById<TextView>(R.id.tvTranCoin)
                val tvFanLCoin = fanlItemContentView.findViewById<TextView>(R.id.tvFanLCoin)
                // Every second row is tinted. With three grades, item 1 gives (1+1)%2 == 0, so
                // only the middle row gets the colour.
                if ((item + 1) % 2 == 0) {
                    tvTranCoin.setBackgroundColor(resources.getColor(R.color.color_e4f6f0))
                    tvFanLCoin.setBackgroundColor(resources.getColor(R.color.color_e4f6f0))
                }
                tvTranCoin.text = bean.customerRabateGrade[item].tradeAmoutRule
                tvFanLCoin.text = bean.customerRabateGrade[item].rebateAmount
                llFanlList.addView(fanlItemContentView)
            }
            tvTime.text = bean.customerRebateCycle
        }
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {

    }
}
