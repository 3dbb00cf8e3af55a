/*
 * Shows the customer's base information and opens UpdateAddressActivity to edit the registered
 * address. The data is reloaded from the presenter on every resume, keyed by the customer id held
 * in SPTool. The reply is kept in mBean and written to the views by setRequestReturn. The address
 * button reads mBean to pass the current province, city and area names and ids, plus the displayed
 * address, to the edit screen.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.publicbean.BaseInfoBean

import app.branchbank.contract.BaseInfoPresenter
import app.branchbank.contract.BaseInfoView

import javax.inject.Inject

import kotlinx.android.synthetic.main.act_base_info.*

import app.account.BaseInfoPresenter as BaseInfoPagePresenter

/**
 * 基本信息.
 */
class BaseInfoActivity: BaseActivity(), BaseInfoView<Any> {

    @Inject @JvmField var action: BaseInfoPresenter? = null
    /**
     * Set only by setRequestReturn, which is why openUpdateAddress checks isInitialized first.
     */
    lateinit var mBean: BaseInfoBean

    override fun getContext(): Activity = this

    override fun onIntent() {

    }
    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {

    }

    override fun onNetworkDisConnected() {

    }

    override fun setPresenter(presenter: BaseInfoPagePresenter?) {

    }

    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.txt_base_info))
                .setBack(true)
                .build()
    }

    override fun initView() {
        tvUpdateAddress.setOnClickListener { openUpdateAddress(it) }
    }

    private fun openUpdateAddress(it: View) {
        // Until the base info has arrived there is no region to hand on.
        if (!this::mBean.isInitialized) return
        val intent = Intent(activity, UpdateAddressActivity::class.java)
        intent.putExtra("register_province", mBean.customerInfo?.mercProvName)
        intent.putExtra("register_province_id", mBean.customerInfo?.mercProvId)
        intent.putExtra("register_city", mBean.customerInfo?.mercCityName)
        intent.putExtra("register_city_id", mBean.customerInfo?.mercCityId)
        intent.putExtra("register_area", mBean.customerInfo?.mercAreaName)
        intent.putExtra("register_area_id", mBean.customerInfo?.mercAreaId)
        // The address is taken from the displayed text, which setRequestReturn filled from
        // mercAddress.
        intent.putExtra("register_address", tvAddressVal.text.toString())
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_base_info)
        action?.takeView(this)
        initBar()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows an edited address once the user returns from
        // UpdateAddressActivity.
        action?.loadBaseInfo(SPTool.getInt(this, "SP_CustomerId").toString())
    }

    override fun setRequestReturn(bean: Any) {
        // Replies of any other type are ignored, and mBean keeps its previous value.
        if (bean is BaseInfoBean) {
            mBean = bean
            tvCustomerNameVal.text = bean.customerInfo?.customerName
            rlCustomerNumVal.text = bean.customerInfo?.customerNo
            tv_version_name.text = bean.customerInfo?.mobile
            tvTimeVal.text = DataTool.getTimeDataValue(bean.customerInfo?.createTime)
            // Province, city and area names are joined with " | ", for example "A | B | C".
            tvProCityVal.text = "${bean.customerInfo?.mercProvName} | ${bean.customerInfo?.mercCityName} | ${bean.customerInfo?.mercAreaName}"
            tvAddressVal.text = bean.customerInfo?.mercAddress
        }
    }

}
