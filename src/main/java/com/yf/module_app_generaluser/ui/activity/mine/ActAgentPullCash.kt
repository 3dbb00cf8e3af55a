/*
 * Runs an agent's withdrawal application, with the presenter doing every request and answering
 * through the view callbacks. Each onResume loads the account data, which setRequestReturn stores
 * in pullCashBean and shows. Pressing confirm checks the typed amount against that data's minimum,
 * daily maximum, balance and hour window, then asks for a fee tip. setCashTipRuturn shows the tip
 * in a dialog, and confirming it submits the withdrawal, whose answer opens the result screen. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import app.account.AgentCashPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.dialog.CommonSystemDialogFragment
import com.yf.module_basetool.http.request.BaseHttpResultBean
import com.yf.module_basetool.http.request.HttpApiUrl
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.MoneyTextWatcher
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.agent.home.AgentPullCashBean
import com.yf.module_bean.agent.mine.CashTipBean
import app.branchbank.contract.AgentPullCashPresenter
import app.branchbank.contract.AgentPullCashView
import kotlinx.android.synthetic.main.act_pull_cash.*
import java.util.Calendar
import javax.inject.Inject

class ActAgentPullCash : BaseActivity(), AgentPullCashView<Any>, View.OnClickListener {
    /**
     * Results come back through setRequestReturn, setCashTipRuturn and setFailReturn.
     */
    @Inject
    @JvmField
    internal var action: AgentPullCashPresenter? = null
    @Inject
    lateinit var mHttpConstUrl: HttpApiUrl
    /**
     * Stays null until the first load returns, and the validation, the "all" shortcut and the
     * result screen all read it.
     */
    var pullCashBean: AgentPullCashBean? = null
    var cashTipDialog: CommonSystemDialogFragment? = null

    /**
     * Captured when confirm is pressed and reused by the dialog's submit and the result intent, so
     * the amount submitted is the one that was validated, even if the field changes later.
     */
    var cashAmount = "0" // 提现金额
    var defaultAmount = "0"

    override fun getContext(): Activity {
        return this
    }

    override fun onIntent() {

    }

    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(resources.getString(R.string.txt_withdraw_apply)).build()
    }

    override fun initView() {
        val rlPullCashCheckCard = findViewById<RelativeLayout>(R.id.rl_pull_cash_check_card)
        val mBtnPullCashConfirm = findViewById<Button>(R.id.btn_agent_pull_cash_confirm)
        val mTvAgentPullCashAll = findViewById<TextView>(R.id.tv_agent_pull_cash_all)
        etAmount?.addTextChangedListener(MoneyTextWatcher(etAmount))

        rlPullCashCheckCard.setOnClickListener(this)
        mBtnPullCashConfirm.setOnClickListener(this)
        mTvAgentPullCashAll.setOnClickListener(this)
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {

    }

    override fun onNetworkDisConnected() {

    }

    override fun onClick(v: View) {
        if (v.id == R.id.rl_pull_cash_check_card) {
            // 查看银行卡
            ARouter.getInstance().build("/common/ActCommonBankCard")
                    .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                    .withInt("LOGON_TYPE", 1)
                    .withInt("KEY_BANK_SELECT_TYPE", 1).navigation()
        } else if (v.id == R.id.btn_agent_pull_cash_confirm) {
            // 提现申请
            cashAmount = etAmount?.text.toString()
            // An empty field stops here before any numeric comparison is made.
            if (StringUtils.isEmpty(cashAmount)) {
                ToastTool.showToastShort("请输入有效金额")
                return
            }
            // The limits below come with the account data; until it has arrived nothing is checked.
            if (pullCashBean == null) return
            // 提现金额不能为0  提现金额 小于等于（最低提现额&&提款金额） 最高提现额   在提现的时间段内
            if (DataTool.compareNumber(cashAmount, "0") == 0 || DataTool.compareNumber(cashAmount, pullCashBean!!.withdrawMinAmount.toString() + "") == -1) {
                // Reached when the amount compares equal to 0 or as -1 against withdrawMinAmount;
                // for example, 5 with a minimum of 10.
                ToastTool.showToastShort("提现金额小于最低提现额度，请重新填写")
            } else if (DataTool.compareNumber(cashAmount, pullCashBean!!.withdrawMaxDay.toString() + "") == 1) {
                ToastTool.showToastShort("提现金额大于最高提现额度，请重新填写")
            } else if (DataTool.compareNumber(cashAmount, pullCashBean?.balance.toString() + "") == 1) {
                ToastTool.showToastShort("提现金额大于可提现金额，请重新填写")
            } else {
                // The window is half-open and uses the device clock; with a start of 9 and an end
                // of 17, 9:00 to 16:59 pass and 17:00 is rejected.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                if (hour >= pullCashBean?.withdrawTimeStart!! && hour < pullCashBean?.withdrawTimeEnd!!) {
                    // This does not submit yet: it requests the fee tip, and the submission
                    // happens only after the user confirms the dialog.
                    action!!.requestCashTip(SPTool.getInt(this, "SP_CustomerId").toString() + "", cashAmount)
                } else {
                    ToastTool.showToastShort("请在规定时间段内提现")
                }
            }
        } else if (v.id == R.id.tv_agent_pull_cash_all) {
            // Fills in the full balance, and does nothing while the account data has not loaded.
            pullCashBean?.let { etAmount?.setText(it.balance.toString() + "") }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_pull_cash)
        // Attached before onResume issues the first load request.
        action?.takeView(this)
        initBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        action?.dropView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the bank card screen refreshes the card and
        // the balance.
        action?.loadPullCash(SPTool.getInt(this, "SP_CustomerId").toString() + "")
    }

    override fun setPresenter(presenter: AgentCashPresenter) {

    }

    /**
     * Dispatches on the runtime type: AgentPullCashBean is account data, CashTipBean is ignored
     * because setCashTipRuturn handles it, and anything else counts as a successful submission.
     */
    override fun setRequestReturn(second: Any) {
        if (second is AgentPullCashBean) {
            pullCashBean = second
            tvBankName!!.text = pullCashBean!!.bankName
            // Numbers of at least 12 characters go through formatCardUser, and shorter ones are
            // shown as they are.
            if (pullCashBean!!.bankNo.length >= 12) {
                tvBankCardNo!!.text = DataTool.formatCardUser(pullCashBean!!.bankNo)
            } else {
                tvBankCardNo!!.text = pullCashBean!!.bankNo
            }

            tvMinAmount!!.text = ("·" + pullCashBean?.withdrawAmountAskDesc + "\n·"
                    + pullCashBean?.withdrawTimeAskDesc)
            tvAmount?.text = pullCashBean?.balance.toString() + ""
            // Only agent level 3 reveals the frozen-money row, and nothing hides it again.
            if (3 == SPTool.getInt(context, "SP_AGENT_LEVEL")) {
                val llFresszeMoney = findViewById<LinearLayout>(R.id.llFresszeMoney)
                llFresszeMoney.visibility = View.VISIBLE
            }
        } else if (second is CashTipBean) {
            // nothing to do for a cash tip here
        } else {
            // Any other value must be a BaseHttpResultBean, or this cast throws.
            second as BaseHttpResultBean<*>

            // Opens the result screen with status 1 and the submitted amount and card, then
            // finishes so Back skips this form.
            val intent = Intent()
            intent.setClass(this, ActAgentPullCashResult::class.java)
            intent.putExtra("CashMoney", cashAmount)
            intent.putExtra("CashStatus", 1)
            intent.putExtra("CashMsg", getString(R.string.agent_pull_cash_success))
            intent.putExtra("CashBankName", pullCashBean!!.bankName)
            intent.putExtra("CashBankCardNo", pullCashBean!!.bankNo)
            startActivity(intent)
            finish()
        }
    }

    override fun setCashTipRuturn(cashTipBean: CashTipBean) {
        showCashTipDialog(cashTipBean)
    }

    internal fun showCashTipDialog(cashTipBean: CashTipBean) {
        // The message uses <br> and a <font> tag to break lines and colour the arrival amount.
        cashTipDialog = CommonSystemDialogFragment.newInstance("温馨提示：",
                "此次提现将代扣${cashTipBean.withdrawCustomerTax}手续费," +
                        " 并另行收取${cashTipBean.withdrawCustomerFee}元提现服务费。<br>" +
                        "提现金额:  ${cashTipBean.withdrawAmount}<br>到账金额:   <font color=#E3574E>${cashTipBean.arrivalAmount}</font>", "取消", "继续申请提现", "cash_tip")

        cashTipDialog!!.setOnCancelClick(object : CommonSystemDialogFragment.OnCancelClick {
            override fun cancelNo() {
                cashTipDialog!!.dismiss()
            }

            // Submits with the cashAmount captured at validation time, not the field's current
            // text.
            override fun cancelOk() {
                cashTipDialog!!.dismiss()
                action?.submitWithdraw(SPTool.getInt(this@ActAgentPullCash, "SP_CustomerId").toString() + "", cashAmount)
            }
        })
        cashTipDialog?.setDialogType("cash_tip")

        val trsPull = activity.supportFragmentManager.beginTransaction()
        trsPull.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        cashTipDialog?.show(trsPull, "pull_notice")

    }

    /**
     * Every failure, whatever the throwable, shows the same already-applied-today message.
     */
    override fun setFailReturn(throwable: Throwable) {
        ToastTool.showToastShort("您今日已申请过提现，请于明天再来")
    }
}
