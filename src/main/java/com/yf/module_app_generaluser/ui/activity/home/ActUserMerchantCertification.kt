/*
 * Hosts a five-step merchant certification flow on a paging view. onCreate attaches the screen to
 * the injected Action and builds the title bar. initView then finds the container layout, and
 * showView reads SP_EXAMINE_STATE. Unless that state is 1, showView reveals the container, builds
 * the pager over five fragments and asks Action for the certification data of the stored customer
 * id. Results from Action reach setRequestReturn, which hands them to four of the fragments.
 * Activity results go to three of them. Turning pages lights the step markers up to the current
 * page. Back, from either the system or the title bar, steps one page backward before it leaves
 * the screen.
 */
package com.yf.module_app_generaluser.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity
import com.yf.module_app_generaluser.ui.fragment.home.FragAuthInfoFragment
import com.yf.module_app_generaluser.ui.fragment.home.FragCardInfoUploadFragment
import com.yf.module_app_generaluser.ui.fragment.home.FragFaceCheckFragment
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCAAccountFragment
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCABasicFragment
import com.yf.module_basetool.adapter.PublicFragmentAdapter
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.widget.MainViewPager
import com.yf.module_bean.main.logon.CommonPhoneCodeBean

import account.AuthModelImpl
import app.branchbank.contract.Action
import app.branchbank.contract.AuthView
import kotlinx.android.synthetic.main.layout_user_merchant_certification.*

import javax.inject.Inject

class ActUserMerchantCertification : BaseActivity(), AuthView<Any>, View.OnClickListener {
    /**
     * This stays null when setupViewPager never runs. The back handlers then treat the screen as
     * if it were on page 0.
     */
    var viewPager: MainViewPager? = null
    private var adapter: PublicFragmentAdapter? = null
    private var basicFragment: FragMerchantCABasicFragment? = null
    private var accountFragment: FragMerchantCAAccountFragment? = null
    private var authInfoFragment: FragAuthInfoFragment? = null
    private var cardInfoFragment: FragCardInfoUploadFragment? = null
    private var faceCheckFragment: FragFaceCheckFragment? = null
    override fun setPresenter(presenter: AuthModelImpl?) {
    }

    private var layout: View? = null
    @Inject
    @JvmField
    var action: Action? = null

    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.act_merchant_certification_title)).setBack(true).build()
    }

    fun initData() {
        // "" + Int turns the stored id into its decimal text, so 42 becomes "42".
        action?.fetchMerchantCertification("" + SPTool.getInt(getContext(), "SP_CustomerId"))
    }

    override fun initView() {
        // showView dereferences layout with !!, so this lookup has to happen before showView is
        // called.
        layout = findViewById(R.id.merchant_certification_layout)
        showView()
    }

    override fun getContext(): Activity {
        return this
    }

    override fun onClick(v: View) {

    }


    override fun onNetworkDisConnected() {

    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {

    }

    /**
     * Only the basic, account and auth info fragments get the result; card info and face check do
     * not. Before setupViewPager runs, these fields are null and the ?. calls skip them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        basicFragment?.onActivityResult(requestCode, resultCode, data)
        accountFragment?.onActivityResult(requestCode, resultCode, data)
        authInfoFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun setupViewPager() {
        // Step one is marked here because the page-change listener is not attached yet and has not
        // been called for the first page.
        tvStepOne.isSelected = true
        tvStepOneLine.isSelected = true
        viewPager = findViewById<View>(R.id.merchant_certification_viewpager) as MainViewPager
        val fragmentList = ArrayList<Fragment>()
        // Each fragment is taken from the fragment manager if one of that type is already there,
        // for example after the activity is recreated, so the pager reuses it instead of adding a
        // second instance; otherwise a new one is created.
        cardInfoFragment = supportFragmentManager.fragments.filterIsInstance<FragCardInfoUploadFragment>().firstOrNull() ?: FragCardInfoUploadFragment()
        authInfoFragment = supportFragmentManager.fragments.filterIsInstance<FragAuthInfoFragment>().firstOrNull() ?: FragAuthInfoFragment()
        basicFragment = supportFragmentManager.fragments.filterIsInstance<FragMerchantCABasicFragment>().firstOrNull() ?: FragMerchantCABasicFragment()
        accountFragment = supportFragmentManager.fragments.filterIsInstance<FragMerchantCAAccountFragment>().firstOrNull() ?: FragMerchantCAAccountFragment()
        faceCheckFragment = supportFragmentManager.fragments.filterIsInstance<FragFaceCheckFragment>().firstOrNull() ?: FragFaceCheckFragment()
        // The order of the list sets the page order: card info 0, auth info 1, basic 2, account 3,
        // face check 4. The positions in onPageSelected follow this order.
        fragmentList.add(cardInfoFragment!!)
        fragmentList.add(authInfoFragment!!)
        fragmentList.add(basicFragment!!)
        fragmentList.add(accountFragment!!)
        fragmentList.add(faceCheckFragment!!)
        adapter = PublicFragmentAdapter(supportFragmentManager, fragmentList)
        viewPager?.setAdapter(adapter)
        // Keeps up to three pages on each side of the current one alive. From page 0, pages 1 to 3
        // are kept and page 4 may be destroyed.
        viewPager?.setOffscreenPageLimit(3)
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Selection is cumulative: position n marks the steps from one through n+1 and their
            // connecting lines. For example, position 2 marks steps one to three and lines one to
            // three. Step five has no line. A position outside 0 to 4 changes nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        tvStepOne.isSelected = true
                        tvStepOneLine.isSelected = true
                        tvStepTwo.isSelected = false
                        tvStepTwoLine.isSelected = false
                        tvStepThree.isSelected = false
                        tvStepThreeLine.isSelected = false
                        tvStepFour.isSelected = false
                        tvStepFourLine.isSelected = false
                        tvStepFive.isSelected = false
                    }
                    1 -> {
                        tvStepOne.isSelected = true
                        tvStepOneLine.isSelected = true
                        tvStepTwo.isSelected = true
                        tvStepTwoLine.isSelected = true
                        tvStepThree.isSelected = false
                        tvStepThreeLine.isSelected = false
                        tvStepFour.isSelected = false
                        tvStepFourLine.isSelected = false
                        tvStepFive.isSelected = false
                    }
                    2 -> {
                        tvStepOne.isSelected = true
                        tvStepOneLine.isSelected = true
                        tvStepTwo.isSelected = true
                        tvStepTwoLine.isSelected = true
                        tvStepThree.isSelected = true
                        tvStepThreeLine.isSelected = true
                        tvStepFour.isSelected = false
                        tvStepFourLine.isSelected = false
                        tvStepFive.isSelected = false
                    }
                    3 -> {
                        tvStepOne.isSelected = true
                        tvStepOneLine.isSelected = true
                        tvStepTwo.isSelected = true
                        tvStepTwoLine.isSelected = true
                        tvStepThree.isSelected = true
                        tvStepThreeLine.isSelected = true
                        tvStepFour.isSelected = true
                        tvStepFourLine.isSelected = true
                        tvStepFive.isSelected = false
                    }
                    4 -> {
                        tvStepOne.isSelected = true
                        tvStepOneLine.isSelected = true
                        tvStepTwo.isSelected = true
                        tvStepTwoLine.isSelected = true
                        tvStepThree.isSelected = true
                        tvStepThreeLine.isSelected = true
                        tvStepFour.isSelected = true
                        tvStepFourLine.isSelected = true
                        tvStepFive.isSelected = true
                    }
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_user_merchant_certification)
        action?.takeView(this)
        initBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        action!!.dropView()
    }


    /**
     * Opens the certification state page.
     */
    fun toStatePage() {
        SPTool.getInt(this, "SP_EXAMINE_STATE", 0);

        // Starts MerchantCertificationStateActivity with no extras and does not finish this
        // screen.
        startActivity(Intent(getActivity(), MerchantCertificationStateActivity::class.java))
    }

    fun showView() {
        val state = SPTool.getInt(getActivity(), "SP_EXAMINE_STATE", 0);
        // The certification steps are shown unless the examine state is 1
        if (state != 1) {
            // When the state is 1, none of this runs. The layout keeps its inflated visibility, no
            // request is sent, and the fragment fields stay null, so setRequestReturn and
            // onActivityResult forward nothing.
            layout!!.visibility = View.VISIBLE
            setupViewPager()
            initData()
        }
    }

    /**
     * Every result is passed unchanged to the four fragments, and each one decides for itself
     * whether it applies. The face check fragment is not included.
     */
    override fun setRequestReturn(result: Any?) {
        basicFragment?.setRequestReturn(result)
        accountFragment?.setRequestReturn(result)
        authInfoFragment?.setRequestReturn(result)
        cardInfoFragment?.setRequestReturn(result)
    }

    override fun setCodeReturn(bean: CommonPhoneCodeBean) {
    }

    override fun requestFailBack(msg: String) {
    }

    override fun onBackPressed() {
        // A missing pager counts as page 0. On page 3, back moves to page 2; on page 0, the
        // default back behaviour runs.
        if ((viewPager?.currentItem ?: 0) > 0) {
            viewPager?.setCurrentItem(viewPager!!.currentItem - 1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onBackClick() {
        // The title bar back button follows the same rule as the system back key: it moves one
        // page back, and on page 0 it uses the base class handling.
        if ((viewPager?.currentItem ?: 0) > 0) {
            viewPager?.setCurrentItem(viewPager!!.currentItem - 1)
        } else {
            super.onBackClick()
        }
    }


    override fun onIntent() {
    }

}
