/*
 * Shows the terminal bound to the current merchant: merchant number and name, device numbers,
 * deposit, transaction totals, rates, service-fee notice and SIM amount. onCreate binds this view
 * to the DeviceStore, and initView then asks it to load the terminal. The reply arrives in
 * setRequestReturn, which fills every field. When the rate is 1% or more, the rate and fee values
 * start masked as "****". Each masked value flips to its real text on tap, and tapping the
 * merchant number shows or hides their block.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.generaluser.mine.MyTerminalBean

import javax.inject.Inject

import app.branchbank.contract.DeviceStore
import app.branchbank.contract.MineDeviceView

import kotlinx.android.synthetic.main.act_user_mine_my_device.*

import app.account.TerminalPresenter

class ActUserMineDevice : BaseActivity(), MineDeviceView<MyTerminalBean> {

    /**
     * Dereferenced with !! in onCreate and initView, so it must be injected before onCreate runs.
     */
    @Inject @JvmField var action: DeviceStore? = null

    override fun getContext(): Activity = this

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {}

    override fun onNetworkDisConnected() {}

    override fun onIntent() {

    }

    override fun setPresenter(presenter: TerminalPresenter) {

    }

    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.act_user_mine_device_title))
                .setBack(true)
                .build()
    }

    override fun initView() {
        action!!.loadTerminal()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_mine_my_device)
        action!!.takeView(this)
        initBar()
        initView()
    }

    override fun setRequestReturn(bean: MyTerminalBean) {
        // Null strings are turned to empty text before display.
        val merchantNo = StringUtils.nullStrToEmpty(bean.customerNo)
        mMerchantNumber.text = merchantNo
        val merchantName = StringUtils.nullStrToEmpty(bean.customerName)
        mMerchantName.text = merchantName
        val deviceNumber = StringUtils.nullStrToEmpty(bean.terminalNo)
        mDeviceNumber.text = deviceNumber
        mTUSNNumber.text = StringUtils.nullStrToEmpty(bean.bindSN)
        mPayDeposit.text = DataTool.currencyFormat("" + bean.depositAmt)
        mSumTransactions.text = "" + bean.totalTxnCount
        mTotalTransactions.text = DataTool.currencyFormat("" + bean.totalTxnAmt)
        // The rate is multiplied by 100 and compared with 1. For example, 0.006 gives 0.6 and
        // takes the plain branch, while 0.01 gives 1 and takes the masked branch.
        if (bean.rate.toDouble() * 100 >= 1) {
            // Tapping the merchant number toggles the visibility of the rate block.
            mMerchantNumber.setOnClickListener{
                if (llDaijiJieji.visibility == View.GONE) {
                    llDaijiJieji.visibility = View.VISIBLE
                } else {
                    llDaijiJieji.visibility = View.GONE
                }
            }
            tvRateDaiji.text = "****"
            tvFeeDaiJi.text = "****"
            tvRateJieJi.text = "****"
            tvValJieJi.text = "****"
            tvSmallRate.text = "****"
            // The real values are captured once here, so each tap toggles between "****" and the
            // text from this reply.
            val rateText = DataTool.rateXpoint(bean.rate, 2, "%")
            val feeText = DataTool.currencyFormat(bean.fee)
            val rateDebit = bean.debitFeeRate
            val valDebit = bean.debitHighestAmount
            tvRateDaiji.setOnClickListener {
                if (tvRateDaiji.text == "****") {
                    tvRateDaiji.text = rateText
                } else {
                    tvRateDaiji.text = "****"
                }
            }
            tvFeeDaiJi.setOnClickListener {
                if (tvFeeDaiJi.text == "****") {
                    tvFeeDaiJi.text = feeText
                } else {
                    tvFeeDaiJi.text = "****"
                }
            }
            tvRateJieJi.setOnClickListener {
                if (tvRateJieJi.text == "****") {
                    tvRateJieJi.text = rateDebit
                } else {
                    tvRateJieJi.text = "****"
                }
            }
            tvValJieJi.setOnClickListener {
                if (tvValJieJi.text == "****") {
                    tvValJieJi.text = valDebit
                } else {
                    tvValJieJi.text = "****"
                }
            }
            tvSmallRate.setOnClickListener {
                if (tvSmallRate.text == "****") {
                    // The small-amount rate revealed here is the fixed text "0.38%", not a value
                    // from the bean.
                    tvSmallRate.text = "0.38%"
                } else {
                    tvSmallRate.text = "****"
                }
            }
        } else {
            // Below the threshold the block is always visible, the values are shown unmasked, and
            // no toggles are attached.
            llDaijiJieji.visibility = View.VISIBLE
            tvRateDaiji.text = DataTool.rateXpoint(bean.rate, 2, "%")
            tvFeeDaiJi.text = DataTool.currencyFormat(bean.fee)
            tvRateJieJi.text = bean.debitFeeRate
            tvValJieJi.text = bean.debitHighestAmount
        }

        // A flag of 1 shows "是"; any other value shows "否".
        mServiceFeeNotify.text = if (bean.serviceFeeNoticeFlag.toInt() == 1) "是" else "否"
        tvSimAmount.text = bean.simAmount
    }
}
