/*
 * Shows the result of a merchant's certification. onCreate attaches this screen to the injected
 * helper, builds the title bar, then asks the helper for the data of the customer id stored in
 * shared preferences. takeView runs before initView, so the view is attached before the request
 * goes out. The reply comes back through setRequestReturn, which fills the name and number views
 * and switches the payment status views on alipayState. onDestroy detaches the view from the
 * helper.
 */
package com.yf.module_app_generaluser.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.agent.home.MerchantCertificationSuccesBean

import account.MerchantCertificationPresenter
import app.branchbank.contract.MerchantCertificationHelper
import app.branchbank.contract.MerchantCertificationView
import kotlinx.android.synthetic.main.act_customer_cf_success.*

import javax.inject.Inject

class MerchantCertificationSuccesActivity : BaseActivity(), MerchantCertificationView<Any> {
    override fun setPresenter(presenter: MerchantCertificationPresenter?) {}
    @Inject
    @JvmField
    var action: MerchantCertificationHelper? = null
    override fun initBar() {
        mBarBuilder.setBack(true).setTitle(getString(R.string.customer_cf_state)).build()
    }

    override fun initView() {
        // The stored customer id is an Int and is sent as its decimal text. The !! throws a
        // NullPointerException if injection has not set action by the time onCreate reaches this
        // point.
        action!!.requestCertification(SPTool.getInt(this, "SP_CustomerId").toString())
    }

    var data: MerchantCertificationSuccesBean? = null
    override fun setRequestReturn(result: Any?) {
        // A result of any other type is ignored, and the views keep what they already show.
        if (result is MerchantCertificationSuccesBean) {
            data = result
            // Each String.format call places the bean value into the placeholder of the matching
            // string resource.
            mTvCustomerName.text = String.format(getString(R.string.merchant_name), data!!.customerName.toString());
            mTvCustomerId.text = String.format(getString(R.string.merchant_id), data!!.customerNo.toString());
            // Payment certification state; codes without a branch leave the views unchanged
            when (data!!.alipayState) {
                "0" -> {
                    mTvPayFailCause.visibility = View.GONE
                    mTvCheckCause.visibility = View.GONE
                    // This branch sets no text color, so the status keeps the layout's color or
                    // one set by an earlier call.
                    mTvPayStatus.text = getString(R.string.customer_cf_status_success)
                }
                "2" -> {
                    mTvPayFailCause.visibility = View.GONE
                    mTvCheckCause.visibility = View.VISIBLE
                    mTvPayStatus.text = getString(R.string.customer_cf_pay_status_check)
                    mTvPayStatus.setTextColor(resources.getColor(R.color.color_999999))
                }
                "4" -> {
                    // Only state "4" shows the failure cause view, and it is the only branch that
                    // fills it, with alipayFailReason.
                    mTvPayFailCause.visibility = View.VISIBLE
                    mTvCheckCause.visibility = View.GONE
                    mTvPayStatus.text = getString(R.string.customer_cf_pay_status_fail)
                    mTvPayStatus.setTextColor(resources.getColor(R.color.color_E04C47))
                    mTvPayFailCause.text = String.format(getString(R.string.merchant_pay_fail), data!!.alipayFailReason.toString());
                }
                "5" -> {
                    mTvPayFailCause.visibility = View.GONE
                    mTvCheckCause.visibility = View.GONE
                    mTvPayStatus.text = getString(R.string.customer_cf_pay_status_no_check)
                    mTvPayStatus.setTextColor(resources.getColor(R.color.color_999999))
                }
            }

        }
    }

    override fun onNetworkDisConnected() {
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun getContext(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_customer_cf_success)
        action!!.takeView(this)
        initBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        action?.dropView()
    }

    override fun setErrorRequest(e: Throwable?) {
    }

    override fun onIntent() {
    }
}
