/*
 * Collects and submits the settlement bank card for the second step of merchant authentication.
 * The card photo is scanned, shot or picked, then read by OCR and uploaded; the bank, opening city
 * and branch come from pickers; a mobile number completes the form. Clicks go through onClick to
 * dialogs, permission checks and other activities. Their results return through onActivityResult,
 * an RxBus event and the presenter, whose replies are all sorted by type in setRequestReturn. The
 * fields hold state across these steps, so order matters: bank before city, city before branch,
 * photo upload before submitting. A successful check then binds the card and moves the host pager
 * to step three.
 */
package com.yf.module_app_generaluser.ui.fragment.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.cloudwalk.libproject.util.FileUtil

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.activity.home.MerchantAuth
import com.yf.module_basetool.base.BaseLazyLoadFragment
import com.yf.module_basetool.base.IPresenter
import com.yf.module_basetool.dialog.BottomUploadPhotoDialogFragment
import com.yf.module_basetool.dialog.PolicyDialogFragment
import com.yf.module_basetool.event.RxBus2
import com.yf.module_basetool.utils.CheckTool
import com.yf.module_basetool.utils.CheckUserState
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.imgutil.ImageTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.agent.home.MerchantCertificationDataBean
import com.yf.module_bean.generaluser.home.AuthStepTwoBean
import com.yf.module_bean.generaluser.home.BindingBankCardBean
import com.yf.module_bean.generaluser.home.ProvinceCityArea
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean
import com.yf.module_bean.main.logon.CommonPhoneCodeBean
import com.yf.module_bean.publicbean.AuthUploadIDCardBean
import com.yf.module_bean.publicbean.BankNameBeanData
import com.yf.module_bean.publicbean.CityBank
import com.yf.module_bean.publicbean.CityBankListBean
import com.yf.module_bean.publicbean.IDCardInfoBean
import com.yf.module_bean.publicbean.SelectBranchBankBean

import app.branchbank.contract.Action
import app.branchbank.contract.AuthView

import account.AuthModelImpl

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

import com.bigkoo.pickerview.builder.OptionsPickerBuilder

import com.bigkoo.pickerview.view.OptionsPickerView

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.frag_merchant_auth2.*

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

/**
 * Acts as the AuthView that the injected presenter reports back to, and as the single click
 * listener for every control in the layout.
 */
class FragMerchantAuth2 : BaseLazyLoadFragment<IPresenter>(), AuthView<Any>, View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.frag_merchant_auth2
    }

    /* ------------------------------  UI  ----------------------------------- */
    private var bankCardImage: ImageView? = null
    private var bankCardNoEdit: EditText? = null
    private var bankNameText: TextView? = null
    private var openCityText: TextView? = null
    private var openBranchText: TextView? = null
    private var mobileEdit: EditText? = null
    /**
     * Tapping this sends the user back to step one in edit mode rather than submitting anything
     * here.
     */
    private var editStepOneText: TextView? = null
    private var goStepThreeButton: Button? = null

    /* ------------------------------ 数据项 ----------------------------------- */
    private var userName: String = ""
    /**
     * Identity fields start empty and are filled only by the IDCardInfoBean event subscribed in
     * initView; submitStepTwo and bindBankCardInfo send them as they stand.
     */
    private var idCardNo: String = ""

    /**
     * The committed opening location. It is set by the area picker when a city is confirmed, or by
     * showCertificationData. Choosing a new bank empties the two codes but leaves the names.
     */
    private var provinceCode: String = ""
    private var cityCode: String = ""
    private var provinceName: String = ""
    private var cityName: String = ""

    /**
     * Server path returned by a successful upload; while it is empty, btnGoStepThree builds and
     * uploads a placeholder image instead of validating the form.
     */
    private var bankCardImagePath: String = ""


    /**
     * Card number read by OCR with spaces removed; empty means no OCR result, which disables the
     * mismatch check before submission.
     */
    private var ocrBankCardNo: String = ""
    /** 选择器中已选省份的编码 */
    private var selectedProvinceCode: String = ""
    /**
     * Held only while the picker is on the city level; copied into provinceName when a city is
     * confirmed.
     */
    private var selectedProvinceName: String = ""
    /**
     * Passed to bindBankCard and not reassigned anywhere in this class.
     */
    private var authType: String = "0"

    /**
     * Paying-bank number of the chosen branch, from the SelectBranchBankBean event or the loaded
     * certification data; cleared whenever the bank or city changes.
     */
    private var bankBranchNo: String = ""
    private var mobileNo = ""
    private var bankCardNo = ""
    private var bankName: String = ""
    private var bankOpenCity: String = ""
    private var bankOpenBranchCode: String = ""

    /**
     * Filled from the bank picker result or, for prefilled data, from the first entry of a
     * BankNameBeanData lookup; sent when opening the branch screen and when binding.
     */
    private var bankCode: String? = null
    /**
     * Picker levels. Whichever list is still null or empty decides which level the next
     * ProvinceCityAreaBean reply fills, so clearing them resets the picker to the province level.
     */
    private var provinces: ArrayList<ProvinceCityArea>? = null
    private var cities: ArrayList<ProvinceCityArea>? = null
    private var areas: ArrayList<ProvinceCityArea>? = null

    /**
     * Target size passed to compressByQuality for uploads: 900 × 1024 = 921600 bytes.
     */
    private val maxImageSize = 921600 // 压缩后图片最大大小
    /**
     * Kept only so onDestroy can recycle the scaled OCR bitmap.
     */
    private var scaledBitmap: Bitmap? = null

    /* ------------------------------- rx bus ---------------------------------- */
    private var selectBranchSubscription: Disposable? = null
    /**
     * Both RxBus subscriptions are gathered into disposables and disposed together in
     * onDestroyView.
     */
    private var idCardSubscription: Disposable? = null
    private var disposables: CompositeDisposable? = null
    private var branchDisposables: CompositeDisposable? = null

    /**
     * Read from shared preferences on every resume. A successful bind stores 3. A value of 3 or 4
     * shows the edit layout and makes the next button skip straight to step three.
     */
    private var examineState = 0
    /* ------------------------------- 权限操作 --------------------------------- */
    private val requestPickImage = 1 // 相册权限请求码
    /**
     * Shared by the camera and screenshot permission requests and checked in
     * onRequestPermissionsResult.
     */
    private val requestPermission = 3 // 相机、存储拍照权限请求码
    /**
     * Chooses the OCR camera or the system camera, whether the image is rescaled before OCR, and
     * whether OCR output overwrites the typed card number.
     */
    private var imageSource = 1 // 图片获取来源（1:扫描，2:拍照，3:相册）
    /**
     * Set before launching the system camera so the 777 result can read the same path back;
     * overwritten for scan and gallery results.
     */
    private var imagePath: String? = null
    private var imageFile: File? = null
    private var policyDialog: PolicyDialogFragment? = null

    private var editLayout: LinearLayout? = null
    /**
     * Injected; it is given this view in onFragmentFirstVisible, and all its replies arrive
     * through setRequestReturn.
     */
    @JvmField
    @Inject
    var presenter: Action? = null

    /**
     * Prefill data kept so setUserVisibleHint can look up the bank code by bank name.
     */
    private var certificationData: MerchantCertificationDataBean? = null
    /* 三级选择器 */
    private var areaPicker: OptionsPickerView<*>? = null

    private var subBranchList: List<CityBank>? = null
    private var branchPicker: OptionsPickerView<*>? = null

    /**
     * Binds the views and listeners, builds the area picker, and subscribes to the two RxBus
     * events; it runs for each new view.
     */
    override fun initView(view: View) {
        bankCardImage = view.findViewById(R.id.ivBankCardPhoto)
        bankCardNoEdit = view.findViewById(R.id.etBankCardNo)
        bankNameText = view.findViewById(R.id.tvBankName)
        openCityText = view.findViewById(R.id.tvBankOpenCity)
        openBranchText = view.findViewById(R.id.tvBankOpenBranch)
        mobileEdit = view.findViewById(R.id.etMobile)
        editStepOneText = view.findViewById(R.id.tvEditStepOne)
        goStepThreeButton = view.findViewById(R.id.btnGoStepThree)

        bankCardImage?.setOnClickListener(this)
        bankNameText?.setOnClickListener(this)
        openCityText?.setOnClickListener(this)
        openBranchText?.setOnClickListener(this)
        editStepOneText?.setOnClickListener(this)
        goStepThreeButton?.setOnClickListener(this)

        // Must run before any area request, because the ProvinceCityAreaBean branch uses
        // areaPicker with a non-null assertion.
        initPicker()

        editLayout = view.findViewById(R.id.lLisEdit)

        /* -------------------------- RxBus 事件 ------------------------------ */
        idCardSubscription = RxBus2.getDefault().toFlowable(IDCardInfoBean::class.java)
                .subscribe({ idCardInfo ->
                    idCardNo = idCardInfo.idCard.toString()
                    // Empty error handlers mean a failed event stream leaves the identity fields
                    // unchanged.
                    userName = idCardInfo.name.toString()
                }, {})

        // The branch screen is opened without a request code, so the chosen branch returns as this
        // event, filling both the branch number and its label.
        selectBranchSubscription = RxBus2.getDefault().toFlowable(SelectBranchBankBean::class.java)
                .subscribe({ branch ->
                    bankBranchNo = branch.paybankNo.toString()
                    openBranchText?.text = branch.instName
                }, {})

        // A fresh composite is created for each view; onDestroyView disposes it along with both
        // subscriptions.
        disposables = CompositeDisposable()
        disposables?.add(selectBranchSubscription!!)
        branchDisposables = CompositeDisposable()
        disposables?.add(idCardSubscription!!)

    }


    /* ========================== 核心交互 ========================= */

    override fun initBar() {
    }

    /**
     * The presenter starts reporting to this view only once the fragment first becomes visible.
     */
    override fun onFragmentFirstVisible(first: Boolean) {
        presenter?.takeView(this)
    }

    override fun onFragmentResume(visible: Boolean) {
        // Reloaded on each resume so that a bind completed earlier is reflected without recreating
        // the fragment.
        examineState = SPTool.getInt(activity, "SP_EXAMINE_STATE", 0)
        if (3 == examineState || 4 == examineState) {
            editLayout?.visibility = View.VISIBLE
            editLayout?.isClickable = true
        } else {
            editLayout?.visibility = View.GONE
        }
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun getFragment() = this
    /**
     * The injected Action presenter is used directly, so the base-class presenter is left null.
     */
    override fun getPresenter(): IPresenter? {
        return null
    }

    override fun setPresenter(model: AuthModelImpl?) {
    }

    override fun getContext(): FragmentActivity? {
        return activity
    }

    /**
     * Failed requests from any presenter call only show the message; no field is reset.
     */
    override fun requestFailBack(msg: String?) {
        ToastTool.showToast(msg)
    }

    //验证码
    @SuppressLint("SetTextI18n")
    override fun setCodeReturn(bean: CommonPhoneCodeBean?) {

    }

    /*  setRequestReturn() 统一处理：同一方法内用 when 分支 */
    override fun setRequestReturn(t: Any?) {
        // Each presenter reply is matched by its runtime type; for BankNameBeanData only the first
        // match's code is taken.
        when (t) {
            is MerchantCertificationDataBean -> showCertificationData(t)
            is BankNameBeanData -> bankCode = t.data.list[0].code
            is AuthUploadIDCardBean -> { /* 上传银行卡照片成功 */
                // Upload finished: the returned path is stored and shown, which lets the next tap
                // on btnGoStepThree run the field checks.
                ToastTool.showToastShort("照片上传成功！")
                bankCardImagePath = t.imgPath
                // 显示所上传的银行卡正面
                bankCardImage?.let { img ->
                    Glide.with(this)
                            .load(bankCardImagePath)
                            .apply(RequestOptions().error(R.drawable.img_bank_card).dontAnimate())
                            .into(img)
                }

                // Hides the placeholder card composite that was drawn for the screenshot upload.
                rlSpace.visibility = View.GONE

            }
            /* ------------- 省-市-区 数据返回 ------------- */
            is ProvinceCityAreaBean -> {
                // Fills the first empty level. The first fetch fills provinces. After a province
                // is confirmed, provinces are non-empty and cities empty, so the second reply
                // becomes the city list shown in the same picker.
                when {
                    provinces.isNullOrEmpty() -> {
                        provinces = t.result
                        areaPicker!!.setPicker(provinces as List<Nothing>)
                    }
                    cities.isNullOrEmpty() -> {
                        cities = t.result
                        areaPicker!!.setPicker(cities as List<Nothing>)
                    }
                    areas.isNullOrEmpty() -> {
                        areas = t.result
                        areaPicker?.setPicker(areas as List<Nothing>)
                    }
                }
                // The picker is reloaded in place when moving from provinces to cities, so it is
                // shown only if not already open.
                if (!areaPicker?.isShowing()!!) areaPicker?.show()
            }
            /* ------------- 获取支行信息 ------------- */
            is CityBankListBean -> {
                // Branch list from the presenter; an empty list only shows a toast.
                subBranchList = t.subBranchList
                if (!subBranchList.isNullOrEmpty()) {
                    branchPicker?.setPicker(subBranchList as List<Nothing>)
                    branchPicker?.show()
                } else {
                    ToastTool.showToast("暂无支行！")
                }
            }
            /* -------------- 绑卡成功 ------------- */
            is BindingBankCardBean -> {
                // Storing 3 makes later resumes and the next button treat this step as done.
                SPTool.put(activity, "SP_EXAMINE_STATE", 3)
                (activity as MerchantAuth?)?.viewPager?.setCurrentItem(2)
            }
            is AuthStepTwoBean -> {
                // A non-zero error code shows the failure dialog, whose confirm button still binds
                // the card; zero binds at once.
                if (t.errorCode != 0) {
                    showAuthFailDialog(t.errorMsg)
                } else {
                    /* 执行绑卡 */
                    bindBankCardInfo()
                }
            }
        }
    }


    /* ------------------ 认证不通过弹窗 ------------------- */
    private fun showAuthFailDialog(errorMsg: String) {
        // Builds a non-cancelable, full-width dialog with a transparent background and
        // bottom-sheet animation; the left button closes it, the right one closes it and binds the
        // card anyway.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_merchant_tips, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        tvTitle.text = "鉴权失败"
        tvContent.text = errorMsg

        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        // The window attributes are read, widened to full width and written back; without a window
        // the params stay null and the size is left unchanged.
        var layoutParams: WindowManager.LayoutParams? = null
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            layoutParams = dialogWindow.attributes
        }
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)

        dialog.show()
        val btnLeft = view.findViewById<Button>(R.id.btLeft)
        val btnRight = view.findViewById<Button>(R.id.btRight)
        btnLeft.setOnClickListener { dialog.dismiss() }
        btnRight.setOnClickListener {
            dialog.dismiss()
            bindBankCardInfo()//执行绑卡
        }
    }

    /**
     * Only RESULT_OK is handled. 9999 is the bank picker, 999 the OCR camera, 777 the system
     * camera, and requestPickImage the gallery.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A new bank invalidates the city and branch, so their labels, codes and branch number
            // are cleared and must be picked again.
            if (requestCode == 9999) {  // 银行名称
                bankName = data?.getStringExtra("bank_name").toString()
                bankCode = data?.getStringExtra("bank_code")
                bankNameText?.text = bankName
                //清空其他选项
                openCityText?.setText("")
                provinceCode = ""
                cityCode = ""
                bankBranchNo = ""
                openBranchText?.setText("")
            } else {    // 请求 OCR
                if (requestCode == 999) {
                    // The OCR camera was told to write to FileUtil.getSaveFile, so the same path
                    // is derived again here instead of being read from the result.
                    imagePath = FileUtil.getSaveFile(AppUtils.getApplicationContext()).absolutePath
                    recognizeBankCard(imagePath) // 识别银行卡信息
                } else if (requestCode == 777) {
                    // The system camera wrote to the path chosen in takePhoto.
                    recognizeBankCard(imagePath) // 识别银行卡信息
                } else if (requestCode == requestPickImage) {
                    // The gallery returns a content Uri, which is turned into a file path before
                    // OCR.
                    val uri = data?.data!!

                    imagePath = FileUtil.getFilePathByUri(activity, uri)
                    recognizeBankCard(imagePath)
                }
            }
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            // Photo type 3 is handed to the bottom dialog as it stands.
            R.id.ivBankCardPhoto -> showPhotoDialog(3)  //上传银行卡
            R.id.tvBankName -> {    // 选择银行
                // Request code 9999 matches the bank branch in onActivityResult.
                ARouter.getInstance().build("/common/ActCommonBankCardSource")
                        .withTransition(com.yf.module_basetool.R.anim.slide_form_right,
                                com.yf.module_basetool.R.anim.slide_to_left)
                        .navigation(activity, 9999)
            }
            R.id.tvBankOpenCity -> {
                // The city picker needs a bank first; the request loads the top level, whose reply
                // opens the picker.
                if (bankNameText?.text?.isEmpty() == true) {
                    ToastTool.showToast("请先选择开户行")
                } else {
                    presenter?.fetchAreas("1", "", "0")
                }
            }
            R.id.tvBankOpenBranch -> {
                // A branch can only be looked up once a city code exists; the chosen branch
                // returns through the RxBus subscription.
                if (DataTool.isEmpty(cityCode)) {
                    ToastTool.showToast("请先选择开户地")
                    return
                }

                // Extra keys are passed exactly as the branch screen reads them, including their
                // spelling.
                ARouter.getInstance().build("/common/SelectBranchBankActivity")
                        .withString("privince_code", provinceCode)
                        .withString("city_code", cityCode)
                        .withString("bank_code", bankCode)
                        .withString("bank_name", bankNameText?.text.toString().trim { it <= ' ' })
                        .navigation(activity)
            }
            R.id.tvEditStepOne -> {
                // Sets the host's edit flag and switches its pager back to the first page.
                val merchantAuth = activity as MerchantAuth?
                merchantAuth?.fragAuth1Edit = 1
                merchantAuth?.viewPager?.currentItem = 0
            }
            R.id.btnGoStepThree -> {
                // A completed step skips all validation and goes straight to the third page.
                if (3 == examineState || 4 == examineState) {
                    /* 直接进入 STEP THREE */
                    val merchantAuth = activity as MerchantAuth?
                    merchantAuth?.viewPager?.setCurrentItem(2)
                } else {
                    // Snapshots the form into fields that bindBankCardInfo later sends.
                    bankCardNo = bankCardNoEdit?.text.toString()
                    bankName = bankNameText?.text.toString()
                    val openCity = openCityText?.text.toString()
                    val openBranch = openBranchText?.text.toString()
                    mobileNo = mobileEdit?.text.toString()

                    if (bankCardNo.isEmpty()) {
                        ToastTool.showToastShort("请输入银行卡号")
                        return
                    }
                    // Card numbers shorter than 14 characters are rejected, so a 13-digit entry
                    // shows the "enter a correct card number" toast.
                    if (bankCardNo.length < 14) {
                        ToastTool.showToastShort("请输入正确的银行卡号")
                        return
                    }
                    // Without an uploaded photo, the placeholder card with the typed number is
                    // drawn into rlSpace, captured and uploaded. The other fields are checked only
                    // on a later tap, after the upload reply has set bankCardImagePath.
                    if (bankCardImagePath.isEmpty()) { // 没有上传图片
                        bankCardImage?.visibility = View.INVISIBLE
                        rlSpace.visibility = View.VISIBLE
                        ivBankCardSpace?.visibility = View.VISIBLE

                        // 占位图
                        ivBankCardSpace?.let { img ->
                            Glide.with(this)
                                    .load("")
                                    .apply(RequestOptions()
                                            .placeholder(R.drawable.img_bank_space_card)
                                            .error(R.drawable.img_bank_space_card)
                                            .dontAnimate())
                                    .into(img)

                            tvBankIdSpace.visibility = View.VISIBLE
                            // Overlays the typed number, formatted by DataTool.formatCardSpace, so
                            // the captured image carries it.
                            tvBankIdSpace?.text = DataTool.formatCardSpace(bankCardNoEdit?.text.toString())

                            // Writing the capture to public Pictures needs storage access. If it
                            // is missing, the request is made and this tap ends without uploading.
                            if (ContextCompat.checkSelfPermission(this.activity!!,
                                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(this.activity!!,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this.activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), requestPermission)
                            } else {//执行截屏

                                activity?.let {
                                    // An empty path means the capture could not be written.
                                    val screenshotPath = saveScreenshot(it)
                                    // A screenshot that could not be written is not uploaded.
                                    if (screenshotPath.isEmpty()) {
                                        ToastTool.showToastShort("银行卡图片保存失败，请重试")
                                        return@let
                                    }

                                    bankCardImage?.visibility = View.VISIBLE
                                    // The capture is compressed to about maxImageSize and
                                    // uploaded; its reply sets bankCardImagePath.
                                    uploadBankCardImage(ImageTool.compressByQuality(BitmapFactory.decodeFile(screenshotPath), maxImageSize.toLong(), screenshotPath, true))

                                }
                            }
                        }
                    } else {
                        // Checks run in this order and stop at the first empty field, showing one
                        // toast per tap.
                        if (bankName.isEmpty()) {
                            ToastTool.showToastShort("请选择银行名称")
                        } else if (openCity.isEmpty()) {
                            ToastTool.showToastShort("请选择开户地")
                        } else if (openBranch.isEmpty()) {
                            ToastTool.showToastShort("请选择开户支行")
                        } else if (mobileNo.isEmpty()) {
                            ToastTool.showToastShort("请输入银行预留手机号")
                        } else {
                            // 核对ocr 识别到的卡号
                            if (ocrBankCardNo.isNotEmpty() && ocrBankCardNo != bankCardNo) {
                                showAccountMismatchDialog()
                            } else {
                                // 提交鉴权
                                submitStepTwo()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 识别银行卡信息
     */
    private fun recognizeBankCard(imagePath: String?) {
        // Scanned images go to OCR unchanged. Photos and gallery images are scaled by
        // getScaledBitmap with 3000, then compressed toward 3 × 1024 × 1024 = 3145728 bytes.
        try {
            val param = BankCardParams()

            if (imageSource != 1) {
                scaledBitmap = ImageTool.getScaledBitmap(BitmapFactory.decodeFile(imagePath), 3000)
                param.imageFile = ImageTool.compressByQuality(scaledBitmap, (3 * 1024 * 1024).toLong(), imagePath, true)
            } else {
                param.imageFile = File(imagePath)
            }

            // The listener runs later. A readable number has its spaces removed, for example "1234
            // 5678" becomes "12345678", and fills the field only for scans. The original image is
            // then compressed and uploaded.
            OCR.getInstance(context).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
                override fun onResult(result: BankCardResult) {
                    if (result.bankCardNumber.isNotEmpty()) {
                        ocrBankCardNo = result.bankCardNumber.replace(" ", "").trim()
                        if (imageSource == 1) {
                            bankCardNoEdit?.setText(ocrBankCardNo)
                        }
                        uploadBankCardImage(ImageTool.compressByQuality(BitmapFactory.decodeFile(imagePath), maxImageSize.toLong(), imagePath, true))
                    } else {
                        // Nothing recognized: a tip dialog is shown and no upload happens.
                        CheckUserState.getInstance(activity).dialogTip(null, false, "银行卡上传失败", "未识别到银行卡号，请检查银行卡号是否清晰", "我知道了", "")
                    }
                }

                override fun onError(error: OCRError) {
                    ToastTool.showToast("上传失败，请重试！")
                }
            })
        } catch (e: Exception) {
            ToastTool.showToast("上传失败，请重试！")
        }
    }


    /**
     * Sends the snapshot taken at the last validated tap together with the identity, location and
     * branch fields; the literal arguments are passed as they stand. Its reply is
     * BindingBankCardBean.
     */
    private fun bindBankCardInfo() {
        presenter?.bindBankCard(
                "1",
                "1",
                authType,
                mobileNo,
                "3",
                bankCardNo,
                SPTool.getString(activity, "SP_USERNAME"),
                bankName,
                bankBranchNo,
                bankCardImagePath,
                bankOpenBranchCode,
                userName,
                idCardNo,
                bankCode,
                cityCode,
                cityName,
                provinceCode,
                provinceName,
                openBranchText?.text?.toString())
    }

    /**
     * 上传银行卡照片
     */
    private fun uploadBankCardImage(file: File) {
        // The reply arrives as AuthUploadIDCardBean; the login type from preferences and the
        // literal tags are passed as they stand.
        presenter?.uploadAccountIdCard(file, SPTool.getInt(context, "LOGON_TYPE").toString(), "stCard", "14")

    }

    /**
     * 执行鉴权
     */
    private fun submitStepTwo() {
        // Checks the customer id, the identity from step one and the typed card number; the reply
        // AuthStepTwoBean decides whether binding follows directly or through the failure dialog.
        presenter?.submitAuthStepTwo(SPTool.getInt(activity, "SP_CustomerId").toString(), userName, idCardNo, bankCardNo)
    }

    /**
     * 核对银行卡卡号信息不一致弹窗
     */
    @SuppressLint("InflateParams")
    private fun showAccountMismatchDialog() {
        // Same layout and window setup as the failure dialog; the right button submits anyway, the
        // left only closes.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_merchant_tips, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        tvTitle.text = "银行卡号对比失败"
        tvContent.text = "银行卡图片卡号与填写的卡号不一致"

        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        var layoutParams: WindowManager.LayoutParams? = null
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            layoutParams = dialogWindow.attributes
        }
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)

        dialog.show()
        val btnLeft = view.findViewById<Button>(R.id.btLeft)
        val btnRight = view.findViewById<Button>(R.id.btRight)
        btnLeft.setOnClickListener { dialog.dismiss() }
        btnRight.setOnClickListener {
            dialog.dismiss()
            submitStepTwo()
        }
    }

    /**
     * 选择图片来源弹窗
     * @param photoType int 照片类型，传给弹窗
     */
    private fun showPhotoDialog(photoType: Int) {
        // Each choice records imageSource before the permission explanation, since the later
        // permission and capture steps branch on it.
        val ft = activity!!.supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        val dialog = BottomUploadPhotoDialogFragment.newInstance()
        dialog.setDialogParams(photoType)

        dialog.setOnCancelClick(object : BottomUploadPhotoDialogFragment.OnCancelClick {
            override fun ClickPhotoAlbum() {//照片相册
                imageSource = 3
                showPolicyDialog()
                dialog.dismiss()
            }

            override fun ClickScanPic() {//扫描图片
                imageSource = 1
                showPolicyDialog()
                dialog.dismiss()
            }

            override fun ClickTakePicture() {//拍照
                imageSource = 2
                showPolicyDialog()
                dialog.dismiss()
            }
        })
        dialog.show(ft, "choseImage")
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun pickImage() {
        // Asks for any image from external media; the result returns under requestPickImage.
        var i = Intent(Intent.ACTION_PICK, null)
        // 选择图片
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(i, requestPickImage)
    }

    /**
     * The gallery opens only if read permission is already held; otherwise this call only requests
     * it.
     */
    private fun checkGalleryPermission() {
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestPickImage)
        } else {//已经有权限
            pickImage()
        }
    }

    /**
     * mkdirs also returns false when the folder already exists, so the log line does not by itself
     * mean the folder is missing.
     */
    private fun getPicDir(fName: String): File {
        val foldName = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)      // 获取公共目录
        val dAlbumnPos = File(foldName, fName) // 创建文件夹
        if (!dAlbumnPos.mkdirs()) {
            Log.e("PicKpos", "Directory not created")
        }
        return dAlbumnPos
    }


    /**
     * 从相机获取
     */
    private fun takePhoto() {
        // The photo path is named with the yyyy_MM_dd_HH_mm_ss pattern in external storage. From
        // API 24, file Uris given to other apps throw FileUriExposedException, so a MediaStore
        // content Uri is inserted for that path instead. Without an SD card the camera opens with
        // no output set and imagePath keeps its old value.
        var currentapiVersion = Build.VERSION.SDK_INT
        val getImageByCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (CheckTool.hasSdcard()) {
            val simpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
            val date = Date()
            val str = simpleDateFormat.format(date)
            imagePath = Environment.getExternalStorageDirectory().toString() + File.separator + str + ".jpg"
            imageFile = File(imagePath!!)
            if (currentapiVersion < 24) {
                // 从文件中创建uri
                val uri = Uri.fromFile(imageFile)
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            } else {
                val contentValues = ContentValues(1)
                contentValues.put(MediaStore.Images.Media.DATA, imageFile!!.absolutePath)
                // 获取fileUri
                val uri: Uri? = context!!.application.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
        }
        startActivityForResult(getImageByCamera, 777)
    }


    /**
     * 检查相机权限，读写权限
     */
    private fun checkCameraPermission() {
        // Camera, read and write must all be held; if any is missing, all three are requested
        // under requestPermission and capture waits for a later attempt.
        if (ContextCompat.checkSelfPermission(this.activity!!,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this.activity!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this.activity!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            /* 请求相机、存储权限 */
            ActivityCompat.requestPermissions(
                    this.activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    requestPermission)
        } else {//已经有权限了
            startOcr()
        }
    }

    /**
     * 启动扫描
     */
    private fun startOcr() {
        // Scans use the OCR SDK camera in bank-card mode, writing to the same save file that the
        // 999 result reads; other sources use the system camera.
        if (imageSource == 1) {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("outputFilePath", FileUtil.getSaveFile(context).absolutePath)
            intent.putExtra("contentType", "bankCard")
            startActivityForResult(intent, 999)
        } else {
            takePhoto()
        }
    }

    /**
     * 权限说明弹窗
     */
    private fun showPolicyDialog() {
        // Explains why permissions are needed before any system prompt; on agree, sources 1 and 2
        // check camera permissions and source 3 checks gallery permission.
        policyDialog = PolicyDialogFragment.newInstance(StringUtils.nullStrToEmpty("需要获取相机、手机存储相关权限，用于上传相关证件图片"), "同意")
        val ft = fragmentManager?.beginTransaction()
        ft?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        policyDialog?.setDialogParams(true)
        policyDialog?.setOnCancelClick(object : PolicyDialogFragment.OnCancelClick {
            override fun DialogCancel() {//取消
                policyDialog?.dismiss()
            }

            override fun DialogOKNext() {//下一步
                if (imageSource == 1 || imageSource == 2) {
                    checkCameraPermission()
                } else {
                    checkGalleryPermission()
                }
                policyDialog?.dismiss()
            }

            override fun DialogProtocol() {}
        })
        policyDialog?.show(ft, "callpermission")
    }

    /**
     * 保存屏幕截图
     */
    private fun saveScreenshot(activity: Activity): String {
        // 图片名
        val name = getPicDir("PicXpos").toString() + File.separator + ".jpg"
        // The name is fixed inside the PicXpos folder, so each capture replaces the previous file.
        val file = File(name)
        // The drawing cache of rlSpace holds the placeholder card and number overlay just drawn.
        rlSpace.isDrawingCacheEnabled = true
        //获取截图
        rlSpace.buildDrawingCache()
        val bitmap = rlSpace.drawingCache
        try {
            // Writes the bitmap, then adds it to MediaStore (errors only logged) and broadcasts a
            // media scan so the gallery sees it.
            val fos = FileOutputStream(file)
            //格式为png,质量为80
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
            fos.flush()
            fos.close()
            try {
                MediaStore.Images.Media.insertImage(
                        activity.contentResolver,
                        file.absolutePath, null, null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val uri = Uri.fromFile(file)

            // 通知图库更新
            activity.applicationContext
                    .sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } catch (ex: Exception) {
            // Any write failure returns an empty path, which the caller checks before uploading.
            ex.printStackTrace()
            // Nothing usable was written.
            return ""
        }

        return name
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // initView subscribes again when the view is created anew.
        disposables?.dispose()
    }

    /**
     * Drops the picker and recycles the OCR bitmap if one was made and is not yet recycled.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (areaPicker != null)
            areaPicker = null
        if (scaledBitmap?.isRecycled == false) {
            scaledBitmap?.recycle()
            scaledBitmap = null
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Once visible with prefill data loaded, the bank code is looked up by the saved bank
        // name; the reply sets bankCode.
        if (userVisibleHint) {
            certificationData?.let {
                presenter?.fetchBankNames(it.bankName)
            }
        }
    }

    /**查询动态权限返回*/
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the camera and storage request is checked; an empty result or a denial of either of
        // the first two permissions shows a toast.
        if (requestCode == requestPermission && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            ToastTool.showToast("权限已被拒绝")
        }

    }

    /**
     * 显示信息
     */
    private fun showCertificationData(it: MerchantCertificationDataBean) {
        // Prefills the form from saved data. The stored image path counts as already uploaded, so
        // btnGoStepThree goes straight to the field checks.
        this.certificationData = it
        bankCardImagePath = it.kposBankFrontPath

        bankCardImage?.let { img ->
            Glide.with(this)
                    .load(bankCardImagePath)
                    .apply(RequestOptions().placeholder(R.drawable.img_bank_card).error(R.drawable.img_bank_card).dontAnimate())
                    .into(img)
        }
        bankCardNoEdit?.setText(it.account)

        bankNameText?.text = it.bankName

        // Null or empty codes become "" so later emptiness checks such as the one on cityCode
        // behave alike.
        provinceCode = if (TextUtils.isEmpty(it.bankProvinceCode)) "" else it.bankProvinceCode
        cityCode = if (TextUtils.isEmpty(it.bankCityCode)) "" else it.bankCityCode

        provinceName = it.bankProvince
        cityName = it.bankCity
        // The city label is set only when both names are present.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName))
            openCityText?.text = "$provinceName $cityName"

        bankBranchNo = if (TextUtils.isEmpty(it.paybankNo)) "" else it.paybankNo
        openBranchText?.text = it.bankbranchName

        mobileEdit?.setText(it.bankMobile)
    }

    //三级选择器
    @SuppressLint("InflateParams")
    private fun initPicker() {
        // One picker serves two levels, and the callback checks whether cities are loaded. First
        // confirm: provinces only, so the province is stored and level 2 fetched. Second confirm:
        // options1 indexes cities, the location is committed and both lists are cleared for the
        // next opening.
        areaPicker = OptionsPickerBuilder(activity) { options1, option2, options3, v ->
            if (cities != null && cities!!.size > 0) {
                cityName = cities?.get(options1)?.areaName.toString()
                cityCode = cities?.get(options1)?.areaCode.toString()
                provinceCode = selectedProvinceCode
                provinceName = selectedProvinceName

                openCityText?.text = "$provinceName $cityName"
                //清空支行
                bankBranchNo = ""
                openBranchText?.text = ""
                // Emptying the lists makes the next tap on the city field start again from the
                // province level.
                provinces?.clear()
                cities?.clear()
                areaPicker?.dismiss()
            } else {
                if (provinces != null && provinces!!.size > 0) {
                    selectedProvinceName = provinces!![options1].areaName
                    // Prefixing "" turns the area code into a String.
                    selectedProvinceCode = "" + provinces!![options1].areaCode
                    presenter?.fetchAreas("2", provinces!![options1].areaCode, "0")
                }
            }
        }
                .setSubmitColor(ContextCompat.getColor(activity!!, R.color.red_1))
                .setCancelColor(ContextCompat.getColor(activity!!, R.color.gray_4))
                .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                    val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<ImageView>(R.id.iv_cancel)
                    // Finish triggers the picker's confirm callback above with the current
                    // selection.
                    tvFinish.setOnClickListener { areaPicker?.returnData() }
                    ivCancel.setOnClickListener {
                        // 已在选择城市时返回省份列表，否则关闭选择器
                        if (cities != null && cities!!.size > 0) {
                            cities?.clear()
                            cities = null
                            areaPicker?.setPicker(provinces as List<Nothing>)
                            return@setOnClickListener
                        }
                        if (!provinces.isNullOrEmpty()) {
                            provinces?.clear()
                            provinces = null
                            areaPicker?.dismiss()
                        }
                    }
                }
                .isDialog(false)
                .build()
    }
}
