/*
 * Lets the user edit a bank settlement card. onCreate binds the views, then initData fills them
 * from Intent extras and asks the injected Action for the bank code. Clicks drive each step. The
 * card photo goes through a permission dialog, the camera, compression and upload. The bank comes
 * back through onActivityResult, and province and city go through one options picker that
 * successive area fetches feed. The branch arrives as an RxBus2 event. Every Action reply returns
 * through setRequestReturn, which branches on the reply's type and updates the shared fields that
 * the final bindDebitCard call reads.
 */
package com.yf.module_app_generaluser.ui.activity.home

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.constclass.CommonConst
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.dialog.PolicyDialogFragment
import com.yf.module_basetool.event.RxBus2
import com.yf.module_basetool.utils.CheckTool
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.FileTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.TimeTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.imgutil.ImageTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.generaluser.home.BindingBankCardBean
import com.yf.module_bean.generaluser.home.ProvinceCityArea
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean
import com.yf.module_bean.main.logon.CommonPhoneCodeBean
import com.yf.module_bean.publicbean.AuthUploadIDCardBean
import com.yf.module_bean.publicbean.BankNameBeanData
import com.yf.module_bean.publicbean.Banks
import com.yf.module_bean.publicbean.CardInfoBean
import com.yf.module_bean.publicbean.CityBank
import com.yf.module_bean.publicbean.CityBankListBean
import com.yf.module_bean.publicbean.SelectBranchBankBean
import app.branchbank.contract.Action
import app.branchbank.contract.AuthView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.yf.module_basetool.log.DebugLog
import account.AuthModelImpl
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

/**
 * Acts as the AuthView for the injected Action, so network replies land on this instance in
 * requestFailBack, setCodeReturn and setRequestReturn.
 */
class BalanceCardActivity : BaseActivity(), View.OnClickListener, AuthView<Any> {

    /**
     * Read only by uploadCardPhoto; while it is false, the upload type is always 14.
     */
    private var isCorporate = false
    private var photoPath: String? = null // 照片保存路径
    /**
     * photoPath and photoFile are set together by takePhoto, read back when the camera returns,
     * and used again to show the preview after the upload succeeds.
     */
    private var photoFile: File? = null
    /**
     * Comes from the first bank-name lookup result or from the bank picker, and is sent to the
     * branch screen and to bindDebitCard; it can stay null.
     */
    private var bankCode: String? = null
    private var mRLGetCode: RelativeLayout? = null
    private var branchBankSubscription: Disposable? = null
    private var cardInfoSubscription: Disposable? = null
    /**
     * Holds both RxBus2 subscriptions so onDestroy can dispose them together.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Picker state: a non-empty cities list means the picker is at the city level; otherwise a
     * non-empty provinces list means it is at the province level.
     */
    private var provinces: ArrayList<ProvinceCityArea>? = null
    private var cities: ArrayList<ProvinceCityArea>? = null
    private var areas: ArrayList<ProvinceCityArea>? = null
    private var mpolicyDialogFragment: PolicyDialogFragment? = null
    private var bankName: String? = null

    /**
     * Exposed as a plain field for injection; if it is never injected, the ?. calls do nothing and
     * the !! calls throw.
     */
    @Inject
    @JvmField
    var action: Action? = null

    //对公选择
    var merchantTypeLayout: View? = null
    var merchantType: TextView? = null
    //银行卡照片
    var merchantBankPhoto: ImageView? = null
    //银行账户
    var bankNameTv: TextView? = null
    var bankOpenCityTv: TextView? = null
    var bankOpenBranchTv: TextView? = null
    var bankCardNumberEt: EditText? = null

    //上传证件获得的结果
    private var userName: String? = null//获得的用户名
    private var idCard: String? = null//获得的证件号码

    //预留手机号
    var merchantAccountPhoneNumberLayout: View? = null
    var bankPhoneEt: EditText? = null

    var merchantPhoneCodeLayout: View? = null
    var bankPhoneCodetv: TextView? = null
    var bankPhoneCodeEt: EditText? = null

    var merchantNextBtn: Button? = null

    /**
     * One picker instance serves both the province and the city level.
     */
    private var optionsPicker: OptionsPickerView<Any>? = null
    private var subBranchPicker: OptionsPickerView<Any>? = null
    private var subBranchList: List<CityBank>? = null//支行List
    private var provinceCode = ""
    private var cityCode = ""
    private var provinceName = ""
    private var cityName = ""
    /**
     * Holds the province picked at the first level until a city is chosen, so stepping back leaves
     * the committed provinceCode and provinceName untouched.
     */
    private var pendingProvinceCode = ""
    private var pendingProvinceName = ""
    private var accountType = "0"          //账户类型  0 对私  1对公
    //选择图片获取的图片路径   上传图片成功之后返回的图片路径
    private var imgPath = ""
    //支行名称
    private var bankBranchName = ""
    //支行编号
    private var paybankNo = ""

    //权限弹窗
    fun showPermissionDialog() {
        // Explains the camera and storage use first; permissions are requested only when the user
        // taps OK.
        mpolicyDialogFragment = PolicyDialogFragment.newInstance(StringUtils.nullStrToEmpty("需要获取相机、手机存储相关权限，用于上传相关证件图片"), "同意")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        mpolicyDialogFragment?.setDialogParams(true)
        mpolicyDialogFragment?.setOnCancelClick(object : PolicyDialogFragment.OnCancelClick {
            override fun DialogOKNext() {
                // RxPermissions emits a single boolean that is true only when all three
                // permissions are granted, so the camera opens only then.
                RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe { aBoolean -> if (aBoolean) takePhoto() else ToastTool.showToastShort(getContext().resources.getString(R.string.common_permission_not)) }
                // Dismisses at once; the permission result arrives asynchronously in the
                // subscriber above.
                mpolicyDialogFragment?.dismiss()
            }

            override fun DialogCancel() {
                mpolicyDialogFragment?.dismiss()
            }

            override fun DialogProtocol() {}
        })
        mpolicyDialogFragment?.show(fragmentTransaction, "callpolicy")
    }

    /**
     * Uploads the card photo; the reply comes back to setRequestReturn as an AuthUploadIDCardBean.
     */
    fun uploadCardPhoto(photofile: File?) {
        // The type is 13 only when isCorporate is true and the trimmed merchantType text equals
        // the literal checked here; in every other case it is 14.
        val type = if (isCorporate) {
            //对公借记卡
            if (if (merchantType!!.text.toString().trim { it <= ' ' } == "对公") true else false) 13 else 14
        } else
            14//对私借记卡
        var file = photofile
        // Falls back to photoFile when the argument is null or zero bytes long; photoFile must
        // then be set, or !! throws.
        if (file == null || file.length() == 0L) {
            file = photoFile!!
        }
        // Sends the stored LOGON_TYPE integer as a string, the fixed "stCard" label and the type
        // code.
        action?.uploadAccountIdCard(file, SPTool.getInt(getContext(), "LOGON_TYPE").toString() + "", "stCard", type.toString())
    }

    override fun initBar() {
        mBarBuilder.setTitle("修改结算卡")
                .setBack(true)
                .build()
    }

    /**
     * Every extra is optional, and a missing one leaves the default. This must run after initView
     * because it writes into the bound views, and merchantBankPhoto!! needs to be set.
     */
    fun initData() {
        var tempStr: String? = null
        //图片地址
        tempStr = intent.getStringExtra("imgPath")
        // An image path passed in counts as an already uploaded photo, so submitting does not
        // demand a new upload.
        if (tempStr != null) {
            imgPath = tempStr
            Glide.with(getActivity()).load(imgPath).into(merchantBankPhoto!!)
        }
        //银行卡号
        tempStr = intent.getStringExtra("bankcard_id")
        if (tempStr != null) bankCardNumberEt?.setText(tempStr)
        //银行预留手机号
        tempStr = intent.getStringExtra("bank_phone")
        if (tempStr != null) bankPhoneEt?.setText(tempStr)
        //支行
        tempStr = intent.getStringExtra("bank_branch")
        if (tempStr != null) {
            bankBranchName = tempStr
            bankOpenBranchTv?.setText(bankBranchName)
        }
        //支行编号
        tempStr = intent.getStringExtra("paybankNo")
        if (tempStr != null) paybankNo = tempStr
        //银行名称
        tempStr = intent.getStringExtra("bank_name")
        if (tempStr != null) {
            bankName = tempStr
            bankNameTv?.setText(bankName)
        }
        //省
        tempStr = intent.getStringExtra("province")
        // The names are applied only when both province and city are present. For example, if the
        // province is present but the city is missing, both names stay empty and the city text is
        // unchanged. The codes below are read separately.
        if (tempStr != null) {
            val province = tempStr
            //市
            tempStr = intent.getStringExtra("city")
            if (tempStr != null) {
                provinceName = province
                cityName = tempStr
                bankOpenCityTv?.setText("" + provinceName + cityName)
            }
        }
        //省编号
        tempStr = intent.getStringExtra("province_id")
        if (tempStr != null) provinceCode = tempStr
        //市编号
        tempStr = intent.getStringExtra("city_id")
        if (tempStr != null) cityCode = tempStr
        // bankName can be null here; the BankNameBeanData reply fills bankCode.
        action?.fetchBankNames(bankName) //获取银行code
    }

    /**
     * Binds the views, relabels the next button, routes clicks to onClick, builds the area picker
     * and subscribes to two RxBus2 event types.
     */
    override fun initView() {
        (findViewById(R.id.merchant_next) as Button).text = "修改"
        merchantTypeLayout = findViewById(R.id.merchant_type_layout)
        merchantType = findViewById(R.id.merchant_type)
        merchantBankPhoto = findViewById(R.id.merchant_bank_photo)
        bankCardNumberEt = findViewById(R.id.merchant_account_number)
        bankNameTv = findViewById(R.id.merchant_account_bank_name)
        bankOpenCityTv = findViewById(R.id.merchant_account_bank_open_city)
        bankOpenBranchTv = findViewById(R.id.merchant_account_bank_open_branch)
        merchantAccountPhoneNumberLayout = findViewById(R.id.merchant_account_phone_number_layout)
        bankPhoneEt = findViewById(R.id.merchant_account_phone_number)
        bankPhoneCodeEt = findViewById(R.id.merchant_account_phone_code)
        bankPhoneCodetv = findViewById(R.id.merchant_account_get_code)
        merchantNextBtn = findViewById(R.id.merchant_next)
        mRLGetCode = findViewById(R.id.mRlGetCode)//获取验证码布局

        merchantTypeLayout?.setOnClickListener(this)
        merchantBankPhoto?.setOnClickListener(this)
        bankNameTv?.setOnClickListener(this)
        bankOpenCityTv?.setOnClickListener(this)
        bankOpenBranchTv?.setOnClickListener(this)
        bankPhoneCodetv?.setOnClickListener(this)
        merchantNextBtn?.setOnClickListener(this)

        initPicker()

        // CardInfoBean events supply idCard, which bindDebitCard sends, and userName. Errors are
        // swallowed by the empty handler.
        cardInfoSubscription = RxBus2.getDefault().toFlowable(CardInfoBean::class.java)
                .subscribe({ cardInfo ->
                    run {
                        idCard = cardInfo.idCard
                        userName = cardInfo.name
                    }
                }, { _ -> })
        // The branch screen opened from onClick reports back through this event rather than
        // through onActivityResult; instName!! throws if it is null.
        branchBankSubscription = RxBus2.getDefault().toFlowable(SelectBranchBankBean::class.java)
                .subscribe({ branchBank ->
                    run {
                        bankBranchName = branchBank.instName!!
                        paybankNo = branchBank.paybankNo.toString()
                        bankOpenBranchTv?.text = bankBranchName
                    }
                }, { _ -> })
        // Collected into one CompositeDisposable, which onDestroy clears.
        disposables = CompositeDisposable()
        if (branchBankSubscription != null) disposables!!.add(branchBankSubscription!!)
        if (cardInfoSubscription != null) disposables?.add(cardInfoSubscription!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The photo taken in takePhoto, and the bank picker navigation in onClick.
            CommonConst.MERCHANT_CAMERA_BANK_RQ_CODE -> if (resultCode == Activity.RESULT_OK) {
                //再次check 文件大小，对生成的文件重新进行压缩
                val file = photoFile  // 您的上传文件
                // Logs the size before compression so it can be compared with the size after.
                DebugLog.debug("---old-imgsize----:" + file!!.length() + "==" + FileTool.getFileSize(photoPath))
                //大小限制
                val bm = ImageTool.compressByQuality(BitmapFactory.decodeFile(photoPath), 2 * 1024 * 1024.toLong(), photoPath, true)
                DebugLog.debug("---new-imgsize----:" + bm.length() + "==" + FileTool.getFileSize(photoPath))
                //上传照片
                uploadCardPhoto(bm)
            }
            CommonConst.BANK_RQ_CODE -> if (resultCode == Activity.RESULT_OK) {
                // This local shadows the field, so only the text view and bankCode change; when
                // data is null, bankCode becomes null.
                val bankName = data?.getStringExtra("bank_name")
                bankCode = data?.getStringExtra("bank_code")
                bankNameTv!!.text = bankName?.trim { it <= ' ' }
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        // v!! throws if a null view is passed.
        when (v!!.id) {
            R.id.merchant_bank_photo //银行卡照片
            -> {
                showPermissionDialog()
            }
            R.id.merchant_account_bank_name //结算银行
            -> ARouter.getInstance().build("/common/ActCommonBankCardSource").withTransition(com.yf.module_basetool.R.anim.slide_form_right, com.yf.module_basetool.R.anim.slide_to_left).navigation(getActivity(), CommonConst.BANK_RQ_CODE)
            R.id.merchant_account_bank_open_city //开户城市
            -> if (!TextUtils.isEmpty(bankNameTv!!.text.toString())) {
                action!!.fetchAreas("1", "", "0") //获取省份列表
            } else ToastTool.showToast("请先选择开户行！")
            R.id.merchant_account_bank_open_branch //支行
            -> {
                // Requires cityCode, which initData or the city picker sets. The extra keys,
                // including "privince_code", are passed exactly as the branch screen reads them.
                if (!DataTool.isEmpty(cityCode)) {
                    ARouter.getInstance().build("/common/SelectBranchBankActivity").withString("privince_code", provinceCode).withString("city_code", cityCode).withString("bank_code", bankCode).withString("bank_name", bankNameTv!!.text.toString().trim { it <= ' ' }).navigation(getActivity())
                } else {
                    ToastTool.showToast("请先选择开户地！")
                }
            }
            R.id.merchant_account_get_code //获取验证码
            -> {
                val merchantAccountPhone = bankPhoneEt?.text.toString()
                // The negated isNotEmpty check rejects an empty phone before any request is made.
                if (!StringUtils.isNotEmpty(merchantAccountPhone)) {
                    ToastTool.showToastShort("手机号不能为空")
                    return
                }
                // The reply reaches setCodeReturn, which starts the resend countdown.
                action?.sendPhoneCode(merchantAccountPhone, "3")
            }
            R.id.merchant_next //修改
            -> {
                // The checks run in this order, and only the first failure is toasted. For
                // example, with both the card number and the city empty, only the card number
                // message appears.
                if (TextUtils.isEmpty(bankCardNumberEt!!.text)) {
                    ToastTool.showToastShort("请输入银行卡号！")
                    return
                }
                if (TextUtils.isEmpty(bankNameTv!!.text)) {
                    ToastTool.showToastShort("请选择银行名称！")
                    return
                }
                if (TextUtils.isEmpty(bankOpenCityTv!!.text)) {
                    ToastTool.showToastShort("请选择开户地！")
                    return
                }
                if (TextUtils.isEmpty(bankOpenBranchTv!!.text)) {
                    ToastTool.showToastShort("请选择开户支行！")
                    return
                }
                // The reserved phone is required only while its layout is visible.
                if (merchantAccountPhoneNumberLayout!!.visibility == View.VISIBLE && TextUtils.isEmpty(bankPhoneEt!!.text)) {
                    ToastTool.showToastShort("请输入银行预留手机号！")
                    return
                }
                if (TextUtils.isEmpty(bankPhoneCodeEt!!.text)) {
                    ToastTool.showToastShort("请输入验证码！")
                    return
                }

                // imgPath comes from the extra or from the upload reply. A successful bind returns
                // BindingBankCardBean, which finishes the activity. The stored SP_USERNAME is
                // passed in two positions.
                if (imgPath.isNotEmpty()) {
                    action?.bindDebitCard(
                            "1",
                            "1",
                            accountType,//结算卡账户类型
                            bankPhoneEt?.text.toString(),//预留手机号
                            "3",
                            bankCardNumberEt?.text.toString(),//银行卡号
                            SPTool.getString(getActivity(), "SP_USERNAME"),
                            bankNameTv?.text.toString(),//银行名称
                            paybankNo,//支行编号
                            imgPath,//卡正面照
                            bankPhoneCodeEt?.text.toString(),//验证码
                            SPTool.getString(getActivity(), "SP_USERNAME"),
                            idCard,//证件号码
                            bankCode,//银行code
                            cityCode, //市编号
                            cityName,//市名称
                            provinceCode,//省编号
                            provinceName,//省名称
                            bankOpenBranchTv?.text.toString()//支行名称
                    )
                } else {
                    ToastTool.showToastShort("请上传借记卡正面照！")
                }
            }
            else -> {
            }
        }
    }

    // 步骤1：创建File对象，用于存储拍照后的图片
    fun takePhoto() {
        // Starts the camera with an output location when external storage exists; the result
        // arrives with MERCHANT_CAMERA_BANK_RQ_CODE.
        val sdkVersion = Build.VERSION.SDK_INT
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // Without external storage, no output is set, photoPath and photoFile keep their earlier
        // values, and the camera is started anyway.
        if (CheckTool.hasSdcard()) {
            val timeStampFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
            val filename = timeStampFormat.format(Date())
            // The name has one-second resolution, so two photos taken in the same second share a
            // path.
            photoPath = Environment.getExternalStorageDirectory().toString() + File.separator + filename + ".jpg"
            photoFile = File(photoPath)
            // Below N a file Uri is passed. From N on, a MediaStore row is inserted with the file
            // path in its DATA column, and the returned content Uri is passed instead.
            if (sdkVersion < Build.VERSION_CODES.N) {
                // 步骤2：Android 7.0以下直接使用文件Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
            } else {
                //Android7.0以上通过MediaStore获取Uri
                val contentValues = ContentValues(1)
                contentValues.put(MediaStore.Images.Media.DATA, photoFile?.absolutePath)
                val uri = this.getContext().getApplication().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
        }
        startActivityForResult(intent, CommonConst.MERCHANT_CAMERA_BANK_RQ_CODE)
    }

    /**
     * The order matters. The layout must exist before findViewById, takeView must come before the
     * fetch in initData so its reply reaches this view, and initView must precede initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_merchant_user_account)
        action?.takeView(this)
        initBar()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes both RxBus2 subscriptions, so no events reach the destroyed screen.
        disposables?.clear()
        optionsPicker = null
    }

    /**
     * The selection callback picks its level from the lists: a non-empty cities list commits a
     * city, otherwise a non-empty provinces list chooses a province.
     */
    fun initPicker() {
        optionsPicker = OptionsPickerBuilder(getActivity()) { options1, option2, options3, v ->
            if (cities != null && cities!!.size > 0) {
                // Trace: the province at index 2 was stored as pending, and the city at index 0 is
                // picked. Both become committed, the text shows province plus city, and both lists
                // are cleared so the next open starts again at provinces.
                cityName = cities!![options1].areaName.toString()
                cityCode = cities!![options1].areaCode.toString() + ""
                provinceName = pendingProvinceName
                provinceCode = pendingProvinceCode
                bankOpenCityTv?.text = provinceName + cityName
                provinces?.clear()
                cities?.clear()
                optionsPicker?.dismiss()
            } else if (provinces != null && provinces!!.size > 0) {
                // The province stays pending while level "2" is fetched for its code. The reply
                // fills cities, because provinces is non-empty and cities is empty, and switches
                // the open picker to them.
                pendingProvinceName = provinces!![options1].areaName.toString()
                pendingProvinceCode = provinces!![options1].areaCode.toString() + ""
                action?.fetchAreas("2", provinces!![options1].areaCode, "0")
            }
        }
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.red_1))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.gray_4))
                .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                    val tvSubmit = v.findViewById(R.id.tv_finish) as TextView
                    val ivCancel = v.findViewById(R.id.iv_cancel) as ImageView
                    // The custom layout replaces the default buttons; Finish calls returnData,
                    // which fires the selection callback above.
                    tvSubmit.setOnClickListener { if (optionsPicker != null) optionsPicker!!.returnData() }
                    // Cancel steps back one level. At the city level it restores the province
                    // list; at the province level it clears the list and closes, so the next tap
                    // fetches again.
                    ivCancel.setOnClickListener {
                        if (cities != null && cities!!.size > 0) {
                            cities!!.clear()
                            cities = null
                            optionsPicker?.setPicker(provinces as MutableList<Any>?)
                        } else if (!provinces?.isEmpty()!!) {
                            provinces!!.clear()
                            provinces = null
                            optionsPicker!!.dismiss()
                        }
                    }
                }
                .isDialog(false)
                .build()

    }

    override fun onIntent() {

    }

    /**
     * Action failures are shown as a toast with the given message.
     */
    override fun requestFailBack(msg: String?) {
        ToastTool.showToast(msg)
    }

    override fun setCodeReturn(commonPhoneCodeBean: CommonPhoneCodeBean?) {
        // 59 * 1000 = 59,000 ms in 1,000 ms ticks, so the label counts down from 59 seconds, then
        // shows the retry text, and the background drawable changes.
        TimeTool.countDownShowView(bankPhoneCodetv, 59 * 1000, 1000, "重新获取", "%dS后重发", R.drawable.shape_btn_radius_verification_code_gray_bg, R.drawable.shape_btn_radius_verification_code_red_bg)
    }

    /**
     * Branches on the runtime type of the reply; a type not listed here is ignored.
     */
    override fun setRequestReturn(o: Any?) {
        if (o is CityBankListBean) {
            subBranchList = o.subBranchList
            if (subBranchList == null || subBranchList!!.isEmpty()) {
                ToastTool.showToast("暂无支行！")
                return
            }
            // subBranchPicker is used only through safe calls, so nothing happens while it is
            // null.
            subBranchPicker?.setPicker(subBranchList!! as List<Any>?)
            subBranchPicker?.show()
        } else if (o is AuthUploadIDCardBean) {
            ToastTool.showToastShort("照片上传成功！")
            // imgPath keeps the server's path, which bindDebitCard sends, while the preview shows
            // the local photoFile.
            imgPath = o.imgPath
            Glide.with(this).load(Uri.fromFile(photoFile)).into(merchantBankPhoto!!)
        } else if (o is BindingBankCardBean) {
            finish()
        } else if (o is ProvinceCityAreaBean) {
            // Fills the first empty level. With provinces empty the reply becomes provinces; with
            // provinces filled and cities empty it becomes cities; areas is filled only when both
            // are already non-empty.
            if (provinces == null || provinces!!.size == 0) {
                provinces = o.result
                optionsPicker!!.setPicker(provinces as MutableList<Any>?)
            } else if (cities == null || cities!!.size == 0) {
                cities = o.result
                optionsPicker!!.setPicker(cities as MutableList<Any>?)
            } else if (areas == null || areas!!.size == 0) {
                areas = o.result
                optionsPicker!!.setPicker(areas as MutableList<Any>?)
            }
            // Shows the picker only if it is not already showing, so a city reply refreshes the
            // open picker in place.
            if (optionsPicker!!.isShowing) {
            } else
                optionsPicker!!.show()
        } else if (o is BankNameBeanData) {
            val banksList = o.data.list
            // Only the first returned bank's code is kept; with none, the code stays as it was.
            if (!banksList.isNullOrEmpty()) bankCode = (banksList[0] as Banks).code
        }
    }

    /**
     * The Action arrives through the injected field, so the presenter passed here is ignored.
     */
    override fun setPresenter(presenter: AuthModelImpl?) {

    }

    /**
     * Returns the activity itself, which supplies resources, SPTool access and the Glide context
     * above.
     */
    override fun getContext(): Activity {
        return this
    }

    /**
     * Connectivity changes cause no action on this screen.
     */
    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {

    }

    override fun onNetworkDisConnected() {

    }
}
