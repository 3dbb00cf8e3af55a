/*
 * Runs a three-step merchant certification flow as pages of a ViewPager, each page a fragment. It
 * also keeps a row of step indicators in line with the current page. onCreate sets the layout,
 * attaches this activity to the injected Action and then builds the pager, so the fragments exist
 * before the certification fetch answers. Each result from Action and each activity result is
 * passed to all three fragments, and each fragment must decide whether it applies. Back moves one
 * page back until the first page, and onDestroy detaches the view again.
 */
package com.yf.module_app_generaluser.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import account.AuthModelImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantAuth1
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantAuth2
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantAuth3
import com.yf.module_basetool.adapter.PublicFragmentAdapter
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.widget.MainViewPager
import com.yf.module_bean.main.logon.CommonPhoneCodeBean
import app.branchbank.contract.Action
import app.branchbank.contract.AuthView
import javax.inject.Inject

/**
 * ARouter opens this screen through this path.
 */
@Route(path = "/user/ActUserMerchantCertification")
class MerchantAuth : BaseActivity(),AuthView<Any>,View.OnClickListener {

    var viewPager: MainViewPager? = null
    private var pagerAdapter: PublicFragmentAdapter? = null
    private var fragAuth1: FragMerchantAuth1? =null
    private var fragAuth2: FragMerchantAuth2? =null
    private var fragAuth3: FragMerchantAuth3? =null
    /**
     * The field stays nullable, and every call goes through ?., so if injection has not filled it
     * the fetch and the attach/detach calls are skipped.
     */
    @Inject
    @JvmField
    var action: Action? = null

    var fragAuth1Edit :Int=0

    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.act_merchant_certification_title))
            .setBack(true)
            .build()
    }

    private fun initViewPager(){

        // The pager starts on page 0, so the indicator starts on step one.
        findViewById<TextView>(R.id.tvStepOne).isSelected = true
        findViewById<View>(R.id.tvStepOneLine).isSelected = true

        viewPager = findViewById(R.id.merchant_certification_viewpager)
        val views = ArrayList<Fragment>()
        //用户填写信息
        fragAuth1 = supportFragmentManager.fragments.filterIsInstance<FragMerchantAuth1>().firstOrNull() ?: FragMerchantAuth1()
        fragAuth2 = supportFragmentManager.fragments.filterIsInstance<FragMerchantAuth2>().firstOrNull() ?: FragMerchantAuth2()
        fragAuth3 = supportFragmentManager.fragments.filterIsInstance<FragMerchantAuth3>().firstOrNull() ?: FragMerchantAuth3()
        views.add(fragAuth1!!)
        views.add(fragAuth2!!)
        views.add(fragAuth3!!)

        pagerAdapter = PublicFragmentAdapter(supportFragmentManager, views)
        viewPager?.adapter = pagerAdapter
        // With three pages, a limit of 2 keeps every page alive, so each fragment can receive the
        // forwarded results even when it is off-screen.
        viewPager?.offscreenPageLimit = 2
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The indicators add up: for example, position 1 selects step one, line one, step two
            // and line two, and clears step three. A position outside 0..2 changes nothing.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        findViewById<TextView>(R.id.tvStepOne).isSelected = true
                        findViewById<View>(R.id.tvStepOneLine).isSelected = true
                        findViewById<TextView>(R.id.tvStepTwo).isSelected = false
                        findViewById<View>(R.id.tvStepTwoLine).isSelected = false
                        findViewById<TextView>(R.id.tvStepThree).isSelected = false
                    }
                    1->{
                        findViewById<TextView>(R.id.tvStepOne).isSelected = true
                        findViewById<View>(R.id.tvStepOneLine).isSelected = true
                        findViewById<TextView>(R.id.tvStepTwo).isSelected = true
                        findViewById<View>(R.id.tvStepTwoLine).isSelected = true
                        findViewById<TextView>(R.id.tvStepThree).isSelected = false
                    }
                    2->{
                        findViewById<TextView>(R.id.tvStepOne).isSelected = true
                        findViewById<View>(R.id.tvStepOneLine).isSelected = true
                        findViewById<TextView>(R.id.tvStepTwo).isSelected = true
                        findViewById<View>(R.id.tvStepTwoLine).isSelected = true
                        findViewById<TextView>(R.id.tvStepThree).isSelected = true
                    }
                }

            }
        })
    }

    /**
     * The customer id is stored as an Int and sent as its decimal string. The reply goes to
     * setRequestReturn or requestFailBack.
     */
    fun initData() {
        //加载数据
        action?.fetchMerchantCertification(SPTool.getInt(context, "SP_CustomerId").toString())
    }

    /**
     * The same result object goes to every fragment, so each one must check whether the result is
     * meant for it.
     */
    override fun setRequestReturn(result: Any?) {
        fragAuth1?.setRequestReturn(result)
        fragAuth2?.setRequestReturn(result)
        fragAuth3?.setRequestReturn(result)
    }

    override fun requestFailBack(msg: String) {

    }

    override fun setCodeReturn(bean: CommonPhoneCodeBean) {
    }

    override fun initView(){
        initViewPager()
        initData()
    }

    override fun setPresenter(presenter: AuthModelImpl?) {

    }

    override fun onIntent() {

    }

    /**
     * Satisfies the view contract by giving this activity itself as the context.
     */
    override fun getContext(): Activity {
        return this
    }

    override fun onClick(v: View) {

    }

    /**
     * Every fragment sees every result, so each has to filter on requestCode itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragAuth1?.onActivityResult(requestCode,resultCode,data)
        fragAuth2?.onActivityResult(requestCode,resultCode,data)
        fragAuth3?.onActivityResult(requestCode,resultCode,data)
    }

    /**
     * The toolbar back and the system back share the same rule: on page 2, for example, they go to
     * page 1, and only on page 0 do they leave the screen. viewPager!! assumes that initViewPager
     * has already run.
     */
    override fun onBackClick() {
        val index = viewPager!!.currentItem
        if (index > 0) {
            viewPager?.setCurrentItem(index - 1)
        } else {
            super.onBackClick()
        }
    }

    override fun onBackPressed() {
        val index = viewPager!!.currentItem
        if (index > 0) {
            viewPager?.setCurrentItem(index - 1)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * setContentView must come before initBar and initView, because both look up views. takeView
     * comes before initView so that the view is attached before initData starts the fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_merchant_auth)
        action?.takeView(this)
        initBar()
        initView()
    }

    /**
     * Detaches this activity so that no later result is delivered to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        action?.dropView()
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
