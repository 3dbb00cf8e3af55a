/*
 * Hosts FragUserMainMine in R.id.container under a titled back bar, and holds no logic of its own.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.os.Bundle
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.fragment.mine.FragUserMainMine
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.networkutil.NetWorkTool

class ActMine : BaseActivity() {

    override fun initBar() {
        mBarBuilder.setTitle(resources.getString(R.string.act_my_title)).setBack(true).build()
    }

    override fun initView() {
        // replace keeps a single fragment in the container, and commitAllowingStateLoss keeps the
        // commit from throwing if the state is already saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, FragUserMainMine()).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my)
        initView()
        initBar()
    }

    override fun onIntent() {

    }

    /**
     * The network callbacks are empty, so connectivity changes have no effect here.
     */
    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {

    }

    override fun onNetworkDisConnected() {

    }
}
