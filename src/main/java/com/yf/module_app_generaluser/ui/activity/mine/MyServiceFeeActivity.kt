/*
 * Static service-fee screen whose layout comes from getLayoutId. It styles the title bar and wires
 * one button, with no data loading.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseAbstractActivity
import kotlinx.android.synthetic.main.activity_my_service_fee.*

/**
 * <pre>
 *     desc   : 我的服务费
 * </pre>
 */
class MyServiceFeeActivity : BaseAbstractActivity() {
    override fun getLayoutId(): Int  = R.layout.activity_my_service_fee

    override fun initBar() {
        mBarBuilder
            .setBack(true)
            .setIconLeft(R.drawable.img_white_left_return_icon)
            .setTitle(resources.getString(R.string.txt_my_service_fee))
            .setTitleColor(R.color.white)
            .setBackgroundColor(R.color.color_2d4996)
            .build()
        // Resets the immersion bar to its defaults once the title bar has been built.
        ImmersionBar.with(this).reset().init()
    }

    override fun initData() {
    }

    override fun initView() {
        // One-way toggle: the first tap shows the tip text and hides the button, and nothing here
        // brings the button back.
        btnReturnCoin.setOnClickListener {
            tvTipContent.visibility = View.VISIBLE
            btnReturnCoin.visibility = View.GONE
        }
    }
}
