/*
 * Shows the signed-in user's personal page and opens the screens reachable from it. On first
 * visibility the fragment hands itself to the injected store through takeView, and on every resume
 * it asks the store for the user's profile, keyed by the customer id kept in shared preferences.
 * The result arrives in setRequestReturn, which caches it in userMineBean and sets texts, icons
 * and row visibility from it. All taps go through onClick, which opens activities, routed pages or
 * dialogs, some only after CheckUserState approves the user. The cached bean is read again by the
 * click handlers, so the rows that forward it send null until the first result has arrived.
 */
package com.yf.module_app_generaluser.ui.fragment.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice
import com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity
import com.yf.module_app_generaluser.ui.activity.mine.ActMyActivity
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice
import com.yf.module_app_generaluser.ui.activity.mine.BaseInfoActivity
import com.yf.module_app_generaluser.ui.activity.mine.MyServiceFeeActivity
import com.yf.module_basetool.base.BaseLazyLoadFragment
import com.yf.module_basetool.base.IPresenter
import com.yf.module_basetool.dialog.BottomCallPhoneDialogFragment
import com.yf.module_basetool.dialog.CallPhoneDialogFragment
import com.yf.module_basetool.utils.CheckUserState
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity
import com.yf.module_bean.generaluser.mine.FragUserMineBean
import app.branchbank.contract.UserMineStore
import app.branchbank.contract.UserMineView
import app.account.UserMinePresenter
import javax.inject.Inject

/**
 * Lint's ValidFragment check is silenced for this class.
 */
@SuppressLint("ValidFragment")
class FragUserMainMine : BaseLazyLoadFragment<IPresenter>(), UserMineView<Any>,View.OnClickListener {

    /**
     * These lateinit views are bound in initView and throw if touched before it runs, while the
     * nullable views declared further down are always reached with ?. instead.
     */
    private lateinit var statusImage: ImageView
    private lateinit var nameText: TextView
    private lateinit var phoneText: TextView
    private var servicePhoneText: TextView? = null
    private lateinit var callPhoneLayout: RelativeLayout
    private lateinit var myDeviceLayout: RelativeLayout
    private lateinit var settingLayout: RelativeLayout
    private lateinit var accountLayout: RelativeLayout
    private lateinit var attestLayout: RelativeLayout
    private lateinit var newsLayout: RelativeLayout

    /**
     * Filled by injection; while it stays null the ?. calls in the visibility hooks do nothing, so
     * no data is loaded and no view is attached.
     */
    @Inject
    @JvmField
    var presenter: UserMineStore? = null

    override fun setPresenter(presenter: UserMinePresenter) { }

    override fun getFragment(): BaseLazyLoadFragment<*> {return this}

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    override fun getContext(): FragmentActivity? {return activity}

    override fun getLayoutRes(): Int {return R.layout.frag_user_main_mine}

    override fun getPresenter(): IPresenter? {return null}

    override fun onDestroyView() { super.onDestroyView() }

    override fun onFragmentPause() {}

    /**
     * Last profile received from the store; stays null until setRequestReturn runs and is replaced
     * on each later result.
     */
    var userMineBean: FragUserMineBean? = null

    /**
     * Runs on every resume, not only the first, so the page is refreshed each time it becomes
     * visible again; the stored int id is sent as text together with the fixed "1".
     */
    override fun onFragmentResume(isFirstVisible: Boolean) { presenter?.loadUserMine("1",SPTool.getInt(activity,"SP_CustomerId").toString()) }

    /**
     * Hands this fragment to the store once, on first visibility, as the view that later receives
     * setRequestReturn.
     */
    override fun onFragmentFirstVisible(isFirstVisible: Boolean) { presenter?.takeView(this) }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {}

    override fun onNetworkDisConnected() {}

    override fun initBar() {}
    var headImage: ImageView?= null
    private var myActivityLayout: RelativeLayout? =null
    private var activityText:TextView?=null
    private var baseInfoLayout:RelativeLayout? =null
    private var fanliIcon: ImageView?=null
    private var myFeeLayout:RelativeLayout? =null
    override fun onStart() {
        super.onStart()
    }
    /**
     * Binds every view and registers this fragment as the click listener; the name, status icon
     * and phone text are wired too, so they act as extra ways into the settings page.
     */
    override fun initView(view: View) {
        nameText = view.findViewById(R.id.tv_user_home_main_mine_name)
        statusImage = view.findViewById(R.id.iv_user_home_main_mine_status)
        phoneText = view.findViewById(R.id.tv_user_home_main_mine_phone)
        servicePhoneText = view.findViewById(R.id.tv_user_mine_kefu_phone)
        callPhoneLayout = view.findViewById(R.id.rl_user_mine_call_phone)
        myDeviceLayout = view.findViewById(R.id.rl_user_mine_my_device)
        settingLayout = view.findViewById(R.id.rl_user_mine_setting)
        accountLayout = view.findViewById(R.id.rl_user_mine_account_layout)
        attestLayout = view.findViewById(R.id.rl_user_mine_attest)
        newsLayout = view.findViewById(R.id.rl_user_mine_news)
        headImage = view.findViewById(R.id.iv_user_home_mine_head)
        myActivityLayout = view.findViewById(R.id.rlMyActivity)
        activityText = view.findViewById(R.id.tvActivity)
        baseInfoLayout =view.findViewById(R.id.rlBaseInfo)
        fanliIcon = view.findViewById(R.id.ivFanlIcon)
        myFeeLayout = view.findViewById(R.id.rlMyFee)
        newsLayout.setOnClickListener(this)
        callPhoneLayout.setOnClickListener(this)
        myDeviceLayout.setOnClickListener(this)
        settingLayout.setOnClickListener(this)
        accountLayout.setOnClickListener(this)
        attestLayout.setOnClickListener(this)
        nameText.setOnClickListener(this)
        statusImage.setOnClickListener(this)
        phoneText.setOnClickListener(this)
        myActivityLayout?.setOnClickListener(this)
        baseInfoLayout?.setOnClickListener(this)
        myFeeLayout?.setOnClickListener(this)
    }

    /*抽离出点击事件方法*/
    override fun onClick(v: View) {
        // Dispatches on the tapped view's id; ids not listed fall through with no action.
        when (v.id) {
            R.id.rl_user_mine_call_phone -> {
                // activity!! throws if the fragment is no longer attached when the tap is handled.
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                // The bottom sheet has three callbacks: ClickPhotoAlbum opens a web page,
                // ClickScanPic only closes the sheet, and ClickTakePicture opens the phone dialog.
                val fragment=BottomCallPhoneDialogFragment.newInstance()
                fragment.setOnCancelClick(object :BottomCallPhoneDialogFragment.OnCancelClick{
                    override fun ClickPhotoAlbum() {
                        val intent=Intent(activity,PublicX5WebViewActivity::class.java)
                        val bundle=Bundle()
                        // The web activity receives its address under the "url" key of the bundle.
                        bundle.putString("url","https://www.baida.im/index.php?mod=myIM&act=indexChat&original=1&sid=YOUR_SID&pid=YOUR_PID&appid=YOUR_APP_ID")
                        intent.putExtras(bundle)
                        startActivity(intent)
                        fragment.dismiss()
                    }

                    override fun ClickScanPic() {
                        fragment.dismiss()
                    }

                    override fun ClickTakePicture() {
                        // The phone dialog is shown before the sheet is dismissed, so both use the
                        // activity's fragment manager at the same moment.
                        showCallPhoneDialog()
                        fragment.dismiss()
                    }
                })
                fragment.show(transaction,"phone")
            }
            R.id.rl_user_mine_my_device -> {
                // Three checks run in order, each on the same CheckUserState instance: the first
                // two must pass, otherwise nothing opens here, and the bound-device result then
                // picks between the device list and the binding screen.
                if ( CheckUserState.getInstance(activity).IsCashName()){
                    if (   CheckUserState.getInstance(activity).checkUserExamineState(0)){
                        if (CheckUserState.getInstance(activity).IsBindDevice(null,false)) {
                            startActivity(Intent(activity,ActUserMineDevice::class.java))
                        } else {
                            startActivity(Intent(activity, ActUserBindingDevice::class.java))
                        }
                    }
                }
            }
            // Four different ids lead to the same settings route.
            R.id.rl_user_mine_setting -> openCommonSetting()
            R.id.tv_user_home_main_mine_name -> openCommonSetting()
            R.id.iv_user_home_main_mine_status -> openCommonSetting()
            R.id.tv_user_home_main_mine_phone -> openCommonSetting()
            //商户账户
            R.id.rl_user_mine_account_layout -> {
                // The merchant account screen opens only when checkUserExamineState(0) passes;
                // otherwise this handler does nothing further.
                if (CheckUserState.getInstance(activity).checkUserExamineState(0)) {
                        var intent = Intent()
                        intent.setClass(activity, MerchantAccountActivity::class.java)
                        startActivity(intent)
                }
            }
            //商户认证
            R.id.rl_user_mine_attest -> {
                // Same gate as the account row, in front of the certification state screen.
                if (CheckUserState.getInstance(activity).checkUserExamineState(0)) {
                    startActivity(Intent(activity, MerchantCertificationStateActivity::class.java))
                }
            }
            R.id.rl_user_mine_news -> {
                // Routed by path through ARouter with a slide transition and LOGON_TYPE set to 1,
                // the same extras the settings route uses.
                ARouter.getInstance().build("/common/ActCommonNews").withTransition(R.anim.slide_form_right, R.anim.slide_to_left).
                        withInt("LOGON_TYPE", 1).navigation()
            }
            R.id.rlMyActivity ->{
                val intent = Intent(activity, ActMyActivity::class.java)
                // Both extras come from the cached bean; before the first result, activity_type is
                // null and numberFormat is given a null balance.
                intent.putExtra("activity_type",userMineBean?.activityType)
                intent.putExtra("can_withdraw_coin",DataTool.numberFormat(userMineBean?.customerBalance?.toString()))
                startActivity(intent)
            }
            R.id.rlBaseInfo ->{
                val intent = Intent(activity, BaseInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.rlMyFee ->{
                val intent = Intent(activity, MyServiceFeeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    //请求结果回调
    override fun setRequestReturn(bean: Any) {
        // Only a FragUserMineBean is handled; a result of any other type leaves the page
        // unchanged.
        if (bean is FragUserMineBean) {
            userMineBean = bean
            // A null name or mobile is replaced by an empty string before formatting.
            nameText.text = DataTool.formatName(userMineBean?.realName?:"")
            phoneText.text = DataTool.hideMobilePhone4(userMineBean?.mobile?:"")
            // The merchant id is written only when customerNo is present; otherwise the previous
            // text stays. view!! throws if the view has already been destroyed.
            userMineBean?.customerNo?.let {
                view!!.findViewById<TextView>(R.id.tvMerchantId).text = it
            }
            //认证状态
            if (userMineBean?.authState==3){
                statusImage.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.user_img_home_main_mine_yishiming))
            }else{
                nameText.text="未实名"
                statusImage.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.icon_comom_status_not_authed))
            }
            // activityType 0 hides the row and 1 or 2 shows it; any other value, null included,
            // leaves its visibility as it was. For example, 2 shows the row with the rebate text,
            // the rebate icon and the balance.
            if (userMineBean?.activityType==0){
                myActivityLayout?.visibility = View.GONE
            }else if (userMineBean?.activityType == 1 || userMineBean?.activityType==2){
                myActivityLayout?.visibility = View.VISIBLE

                if (userMineBean?.activityType==1){
                    activityText?.text=resources.getString(R.string.txt_my_activity)
                }else if (userMineBean?.activityType==2){
                    activityText?.text=resources.getString(R.string.txt_my_fanli)
                    fanliIcon?.setBackgroundResource(R.drawable.icon_my_fl)
                }
               // The balance is formatted by DataTool and suffixed with 元.
               val coin = view!!.findViewById<TextView>(R.id.tvCoin)
               coin.text =  "${DataTool.numberFormat(userMineBean?.customerBalance?.toString())}元"
            }
            // Compared with == true, so a null flag counts as false and hides the fee row.
            if (userMineBean?.xposServiceChargeShow ==true){
                myFeeLayout?.visibility=View.VISIBLE
                val tvFeeCoin = view!!.findViewById<TextView>(R.id.tvFeeCoin)
                tvFeeCoin.text = "${userMineBean?.xposServiceChargeAmount}元"
            }else{
                myFeeLayout?.visibility=View.GONE
            }
        }
    }

    //客服电话弹窗
    private fun showCallPhoneDialog() {
        // The dialog is built around a fixed service number string, and this method reuses the
        // activity's fragment manager the same way the bottom sheet does.
        var fragment = CallPhoneDialogFragment.newInstance("4001234567")
        var transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        fragment.setOnCancelClick(object : CallPhoneDialogFragment.OnCancelClick {
            override fun cancelPhone() {
                fragment.dismiss()
            }
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user
            // still has to place the call.
            override fun dialogPhone(phone: String) {
                fragment.dismiss()
                val intent = Intent()
                intent.setAction(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phone")
                startActivity(intent)
            }
        })
        // Shown with the tag "callphone", distinct from the "phone" tag of the bottom sheet.
        fragment.show(transaction, "callphone")
    }

    /**
     * Forwards the cached bean as the "info" parcelable, which is null if no result has arrived
     * yet.
     */
    private fun openCommonSetting() {
       ARouter.getInstance().build("/common/ActCommonSetting").withTransition(R.anim.slide_form_right, R.anim.slide_to_left).
                withInt("LOGON_TYPE", 1).withParcelable("info",userMineBean).navigation()
    }







}
