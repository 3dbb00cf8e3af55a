/*
 * Shows the outcome of the willingness check (意愿核身) that was passed in through the intent. It
 * picks the icon, the button label and the tip text from that outcome. Pressing the button always
 * closes the screen, and a BindResultBean(true) is posted on RxBus2 first only after a success.
 * initView reads isSuccess, so it relies on onIntent having run before it.
 */
package com.yf.module_app_generaluser.ui.activity.home

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseAbstractActivity
import com.yf.module_basetool.event.RxBus2
import com.yf.module_basetool.widget.TitleBarHelper
import com.yf.module_bean.publicbean.BindResultBean
import kotlinx.android.synthetic.main.activity_yiyuan_heshen.*

class YiYuanResultActivity : BaseAbstractActivity(), TitleBarHelper.OnNextListener {
    // Defaults to false, so a missing "isSuccessYiYuan" extra shows the failure screen.
    var isSuccess: Boolean = false

    override fun initBar() {
        super.initBar()
        mBarBuilder.setTitle("结果").setBack(true).setOnNextListener(this).build()
    }

    override fun onIntent() {
        isSuccess = intent.getBooleanExtra("isSuccessYiYuan", false)
    }

    override fun getLayoutId() = R.layout.activity_yiyuan_heshen


    override fun initData() {
    }

    override fun initView() {
        val tipStr: String
        if (isSuccess) {
            Glide.with(this).load(R.drawable.icon_yiyuan_success).into(ivIcon)
            mBt_next_step.text = "继续绑定"
            tipStr = "已通过意愿核身，继续绑定终端"
        } else {
            Glide.with(this).load(R.drawable.icon_yiyuan_failed).into(ivIcon)
            mBt_next_step.text = "返回重试"
            tipStr = "意愿核身失败，请重试"
        }
        tvTip.text = tipStr
        mBt_next_step.setOnClickListener {
            // The button label doubles as the success flag: only the success branch sets "继续绑定",
            // so the two strings must be changed together or the bind event stops being posted.
            if (mBt_next_step.text == "继续绑定") {
                RxBus2.getDefault().post(BindResultBean(true))
            }
            finish()
        }
    }

    // Registered as the title bar's next listener in initBar, but it does nothing.
    override fun onNextClick() {

    }

}
