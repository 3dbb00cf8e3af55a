/*
 * Shows the details of one transaction order passed in through the intent, and can fetch that
 * order's full record to open it in OrderDetailActivity. onIntent stores the parcelable in
 * orderInfo, and initData copies it into the labels. Tapping the right-hand bar text calls
 * action.loadOrderInfo, and the presenter answers through setRequestReturn. The customer-service
 * handler opens a dialog that can hand the stored phone number to the system dialer.
 */
package com.yf.module_app_generaluser.ui.activity.home

import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.account.OrderInfoPresenter
import app.branchbank.contract.OrderInfoView
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_basetool.dialog.CallPhoneDialogFragment
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.agent.home.TransactionRecordBean
import com.yf.module_bean.generaluser.home.OrderInfoBean

/**
 * 交易订单详情页
 */
class ActUserTransactionRecordDetail:AbstractActivity<OrderInfoPresenter>(),
    OrderInfoView {

    /**
     * Set only by onIntent from the "OrderRecord" extra; while it is null initData leaves every
     * label untouched.
     */
    private var orderInfo: TransactionRecordBean.OrderInfo?=null

    /**
     *布局
     */
    override fun getLayoutId(): Int = R.layout.act_user_transaction_record_detail

    /**
     *顶部布局
     */
    override fun initBar() {
        // The right-hand text "签购单" is the entry point for fetching the full order record through
        // onSignClick.
        mBarBuilder.setTitle(getString(R.string.act_user_transaction_record_title))
            .setBack(true)
            .setIsRightText("签购单")
            .setIsRightTextColor(R.color.color_2d4996)
            .setOnNextListener { onSignClick() }
            .build()
    }

    private fun onSignClick(){
        // Only an empty orderNo reaches this toast: when orderInfo or orderNo is null, the
        // comparison is null == 0, which is false, and the let below then skips the request
        // without any message.
        if(orderInfo?.orderNo?.length==0){
            ToastTool.showToast(resources.getString(R.string.orderno_is_wrong))
            return
        }
        // The answer comes back asynchronously in setRequestReturn.
        orderInfo?.orderNo?.let { action.loadOrderInfo(it) }
    }

    /**
     *初始化视图
     */
    override fun initView() {

    }

    /**
     *设置数据
     */
    override fun initData() {
        if(orderInfo==null) return
        // DataTool and StringUtils do the formatting; this screen only picks the fields.
        findViewById<TextView>(R.id.tvTransactionMoney).text=StringUtils.nullStrToEmpty(DataTool.currencyFormat(orderInfo?.txnAmount.toString()))
        findViewById<TextView>(R.id.tvTransactionType).text=orderInfo?.txnTypeEnum
        // A cardType from 1 to 6 shows "贷记卡"; for example 3 does, while 0, 7 or null leave the
        // label blank.
        findViewById<TextView>(R.id.tvTransactionCardType).text=if(orderInfo?.cardType in 1..6) "贷记卡" else ""
        findViewById<TextView>(R.id.tvTransactionCardNo).text=StringUtils.nullStrToEmpty(DataTool.formatCardUser(orderInfo?.txnShortCardNo))
        findViewById<TextView>(R.id.tvSettlementCardNo).text=StringUtils.nullStrToEmpty(DataTool.formatCardUser(orderInfo?.filterPayeeCardId))
        findViewById<TextView>(R.id.tvTransactionTime).text=StringUtils.nullStrToEmpty(DataTool.dateFormat(orderInfo?.createTime, "yyyy-MM-dd HH:mm:ss"))
        // A null or unlisted state, for example 5, falls to "其他".
        findViewById<TextView>(R.id.tvSettlementState).text=when(orderInfo?.settleState){0->"结算中" 1->"结算成功" 2->"结算失败"  else->"其他"}
        // Only the exact string "1" shows T0; null, "0" or any other value shows T1.
        findViewById<TextView>(R.id.tvSettlementTime).text=if(orderInfo?.settleType=="1")"T0"  else "T1"
        findViewById<TextView>(R.id.tvTransactionOrderNo).text=StringUtils.nullStrToEmpty(orderInfo?.orderNo)
        // Both fee rows display the same withHoldAmt, so both can show at once when simFlag is "1"
        // and orderType is "2". When a condition fails, its row keeps the layout's own visibility.
        if(orderInfo?.simFlag=="1"){
            findViewById<LinearLayout>(R.id.llSimFee).visibility=View.VISIBLE
            //SIM卡费用
            findViewById<TextView>(R.id.tvSimFee).text=orderInfo?.withHoldAmt
        }
        if(orderInfo?.orderType=="2"){
            findViewById<LinearLayout>(R.id.llSystemFee).visibility=View.VISIBLE
            //系统机费用
            findViewById<TextView>(R.id.tvSystemFee).text=orderInfo?.withHoldAmt
        }
    }

    /**
     *客服
     */
    fun onClickCustomerService(view: View){
        //客服电话
        val phone=SPTool.getString(this, "SP_CustomerContactPhone", "")
        // The phone number is read from shared preferences and defaults to an empty string, which
        // is still passed to the dialog.
        val fragment = CallPhoneDialogFragment.newInstance(phone)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        //注册监听
        fragment?.setOnCancelClick(object : CallPhoneDialogFragment.OnCancelClick{
            override fun cancelPhone() {
                fragment.dismiss()
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call starts
            // without the user.
            override fun dialogPhone(phone: String) {
                fragment.dismiss()
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:$phone")
                startActivity(intent)
            }

        })
        fragment?.show(transaction,"callphone")
    }


    /**
     * initData depends on this value having been read first.
     */
    override fun onIntent() {
        orderInfo = intent.getParcelableExtra("OrderRecord")
    }

    /**
     * Only an OrderInfoBean is handled, and any other result is ignored. A null orderInfo shows
     * the same toast as an empty order number. Otherwise the record is forwarded under the key
     * "extra".
     */
    override fun setRequestReturn(any: Any) {
        if(any is OrderInfoBean){
            if(any.orderInfo == null){
                ToastTool.showToast(resources.getString(R.string.orderno_is_wrong))
            }else{
                val intent = Intent()
                intent.putExtra("extra",any.orderInfo)
                intent.setClass(this, OrderDetailActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * 网络恢复连接
     */
    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {
    }

    /**
     * 网络没连接
     */
    override fun onNetworkDisConnected() {
    }
}
