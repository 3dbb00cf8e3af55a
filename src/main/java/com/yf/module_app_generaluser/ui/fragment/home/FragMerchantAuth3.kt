/*
 * Lets the user supply an identity image from one of three sources: a face liveness capture, the
 * camera or the photo album. It then uploads that image through the injected presenter and moves
 * on to the certification state screen. A bottom dialog records the chosen source, a consent
 * dialog follows, and a permission check launches the matching flow. Camera and album results
 * arrive in photoCallback, while the liveness result arrives in onActivityResult; both upload a
 * file. onViewCreated must set the liveness actions before configuring the face SDK, and the
 * gallery config must be built before any camera or album pick.
 */
package com.yf.module_app_generaluser.ui.fragment.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig

import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.listener.IInitCallback
import com.baidu.idl.face.platform.ui.utils.IntentUtils
import com.baidu.idl.face.platform.utils.Base64Utils
import com.baidu.idl.face.platform.utils.DensityUtils
import com.my.camera.idcardcamera.utils.ImageUtils
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.activity.FaceLivenessExpActivity
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity
import com.yf.module_basetool.base.BaseLazyLoadFragment
import com.yf.module_basetool.base.IPresenter
import com.yf.module_basetool.dialog.BottomUploadPhotoDialogFragment
import com.yf.module_basetool.dialog.PolicyDialogFragment
import com.yf.module_basetool.utils.BitmapUtils
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.imgutil.ImageTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.main.logon.CommonPhoneCodeBean
import com.yf.module_bean.publicbean.AuthUploadIDCardBean

import cn.finalteam.galleryfinal.FunctionConfig

import cn.finalteam.galleryfinal.model.PhotoInfo

import app.branchbank.contract.Action
import app.branchbank.contract.AuthView

import imageconfig.ImageLoaderConfig

import imageloader.ImageLoader

import imagehelper.ImageLoaderHelper

import facequality.FaceQualityManager
import facequality.SettingsReader

import account.AuthModelImpl

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

/**
 * 身份认证
 */
@SuppressLint("ValidFragment")
@Suppress("DEPRECATION", "DEPRECATED_IDENTITY_EQUALS")
class FragMerchantAuth3 : BaseLazyLoadFragment<IPresenter>(), View.OnClickListener, AuthView<Any?> {
    /**
     * Built in initGalleryFinal and passed to both GalleryFinal open calls, so it has to be set
     * before a camera or album pick reaches checkPermissionsAndPick.
     */
    internal lateinit var functionConfig: FunctionConfig
    /**
     * Becomes true once an upload response arrives and is cleared by the next response of any
     * other type in setRequestReturn, so navigation happens only after a successful upload.
     */
    var uploadDone = false

    /**
     * Every call goes through ?., so if nothing is injected, uploads, status fetches and takeView
     * are silently skipped.
     */
    @Inject
    @JvmField
    var presenter: Action? = null
    /**
     * Filled by initLivenessTypes and copied into the face config by applyFaceConfig, which
     * therefore has to run afterwards or the list stays null.
     */
    private var livenessTypes: ArrayList<LivenessTypeEnum>? = null // 活体动作集合


    /**
     * 活体检测中的通用设置清单
     */
    private var livenessRandom = true // 活体检测是否支持动作下发顺序

    private var sound = true // 是否开启声音
    /**
     * Used only when the stored quality_save setting is -1.
     */
    private var defaultQuality = 0 // 质量检测的默认等级

    private val activityMap = HashMap<String, Activity>()

    private val requestCodeFirst = 444

    private val requestCodeSecond = 222
    /**
     * 选择图片来源：1、人脸活体检测；2、相机拍照；3、系统相册
     */
    private var pickSource = 1
    /**
     * 权限集合申请返回码
     */
    private val permissionRequestCode = 3
    /**
     * 拍照上传
     */
    private val takePhotoRequestCode = 1000
    /**
     * 图片选择的返回码
     */
    private val albumRequestCode = 1001

    private val tag = FragMerchantAuth3::class.java.simpleName
    /**
     * Given to ImageTool.compressByQuality as the size limit for camera and album images.
     */
    private val maxImageSize = 921600L
    private var imagePath: String? = null
    /**
     * An empty list handed to the gallery config as the preselected photos.
     */
    private var photoList: List<PhotoInfo>? = null
    private var policyDialog: PolicyDialogFragment? = null
    /**
     * 读取图片回调
     */
    private val photoCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            val bitmap = BitmapFactory.decodeFile(resultList[0].photoPath)
            ImageTool.compressByQuality(bitmap, maxImageSize, resultList[0].photoPath, true)
            // The stored LOGON_TYPE int is turned into a string by prefixing ""; the other two
            // upload arguments are fixed.
            presenter?.uploadAccountIdCard(File(resultList[0].photoPath), "" + SPTool.getInt(context, "LOGON_TYPE"), "idImg", "4")
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            // The gallery's error text is shown as-is and nothing is uploaded.
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Decodes a NO_WRAP Base64 string into an image. If the bytes do not form an image,
     * BitmapFactory returns null and the non-null return type makes the call throw.
     */
    fun decodeBase64ToBitmap(base64String: String): Bitmap {
        val byteArray = Base64Utils.decode(base64String, Base64.NO_WRAP)
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray!!.size)
    }

    /**
     * 选择图片来源
     */
    private fun showChoseImageDialog() {
        // activity!! throws if the fragment is detached when the button is tapped.
        val ft = activity!!.supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        val newFragment = BottomUploadPhotoDialogFragment.newInstance()
        newFragment.setIntrodctionShow(false)

        newFragment.setOnCancelClick(object : BottomUploadPhotoDialogFragment.OnCancelClick {

            // Each button only records its source and opens the consent dialog. For example, Album
            // sets 3, and after consent checkPermissionsAndPick calls openGallerySingle.
            override fun ClickPhotoAlbum() {
                pickSource = 3
                showPolicyDialog()
                newFragment.dismiss()
            }

            override fun ClickScanPic() {
                pickSource = 1
                showPolicyDialog()
                newFragment.dismiss()
            }

            override fun ClickTakePicture() {
                pickSource = 2
                showPolicyDialog()
                newFragment.dismiss()
            }
        })
        newFragment.show(ft, "choseImage")
    }

    /**
     * 初始化配置
     */
    private fun initGalleryFinal() {
        // 相册主题配置
        val themeConfig = ThemeConfig.Builder()
                .setTitleBarBgColor(Color.WHITE)
                .setTitleBarTextColor(Color.BLACK)
                .setTitleBarIconColor(Color.BLACK)
                .setFabNornalColor(R.color.color_2d4996)
                .setFabPressedColor(Color.BLUE)
                .setCheckNornalColor(Color.WHITE)
                .setCheckSelectedColor(Color.BLACK)
                .setIconBack(R.mipmap.ic_action_previous_item)
                .setIconCamera(R.mipmap.ic_action_camera)
                .build()

        //配置功能
        val functionConfigBuilder = FunctionConfig.Builder()
        // The loader and theme go into a CoreConfig, which GalleryFinal.init then installs for the
        // whole process.
        val imageloader = ImageLoader(activity)
        functionConfigBuilder.enableCamera(true)
        functionConfigBuilder.enableEdit(true)
        functionConfigBuilder.enablePreview(true)
        functionConfigBuilder.enableRotate(true)
        photoList = ArrayList()
        functionConfigBuilder.setSelected(photoList)
        functionConfig = functionConfigBuilder.build()
        val coreConfig = CoreConfig.Builder(context, imageloader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(null)
                .build()
        // Installs the config globally; initImageLoader then sets up the helper with ARGB_8888
        // bitmaps.
        GalleryFinal.init(coreConfig)
        initImageLoader()
    }

    private fun initImageLoader() {
        val imageConfig = ImageLoaderConfig
                .builder(context)
                .setBitmapConfig(Bitmap.Config.ARGB_8888)
                .build()
        ImageLoaderHelper.init(context, imageConfig)
    }

    /**
     * 初始化人脸识别SDK
     */
    private fun initFaceSdk() {
        // If the quality config cannot be loaded, the SDK is never initialized, and the failure is
        // only logged.
        if (!applyFaceConfig()) {
            Log.v("初始化失败", "json配置文件解析出错")
            return
        }

        // Both callbacks hop onto the UI thread through the host activity; if the fragment has
        // lost its activity by then, nothing is reported.
        FaceSDKManager.getInstance().initialize(context, "YOUR_LICENSE_ID", "idl-license.face-android", object : IInitCallback {
            override fun initSuccess() {
                activity?.apply {
                    runOnUiThread { reportInitSuccess(this@FragMerchantAuth3)
                    }
                }

            }

            override fun initFailure(errCode: Int, errMsg: String) {
                activity?.apply {
                    runOnUiThread { reportInitFailure(this@FragMerchantAuth3,errCode, errMsg) }
                }
            }
        })
    }

    /**
     * Receives the fragment only to read its tag for the log entry.
     */
    private fun reportInitFailure(mainActivity: FragMerchantAuth3, errCode: Int, errMsg: String) {
        Log.e(mainActivity.tag, "初始化失败 = $errCode $errMsg")
    }

    private fun reportInitSuccess(mainActivity: FragMerchantAuth3) {
        Log.v(mainActivity.tag, "初始化成功")
    }

    /**
     * 信息采集授权协议弹窗
     */
    private fun showPolicyDialog() {
        // Cancel just closes the dialog. OK runs the permission check first and then dismisses, so
        // the pick uses the pickSource chosen earlier.
        policyDialog = PolicyDialogFragment.newInstance(StringUtils.nullStrToEmpty("需要获取相机、手机存储相关权限，用于上传相关证件图片"), "同意")
        val ft = fragmentManager?.beginTransaction()
        ft?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        policyDialog?.setDialogParams(true)
        policyDialog?.setOnCancelClick(object : PolicyDialogFragment.OnCancelClick {

            override fun DialogProtocol() {
            }

            override fun DialogCancel() {
                policyDialog?.dismiss()
            }

            override fun DialogOKNext() {
                checkPermissionsAndPick()
                policyDialog?.dismiss()
            }
        })
        policyDialog?.show(ft, "callpermission")
    }


    /**
     * Request code 666 is the one onActivityResult matches.
     */
    private fun startFaceLiveness() {
        val intent = Intent(activity, FaceLivenessExpActivity::class.java)
        startActivityForResult(intent, 666)
    }

    /**
     * 设置人脸检测配置，质量配置读取失败时返回false
     */
    private fun applyFaceConfig(): Boolean {
        // The SDK's config object is changed in place below and then set back on the manager.
        val faceConfig = FaceSDKManager.getInstance().faceConfig

        //设置活体检测最低质量值
        var quality = SettingsReader(activity).getValue("quality_save", 0) as Int
        if (quality == -1) {
            quality = defaultQuality
        }

        val manager = FaceQualityManager.getInstance()
        manager.init(context, quality)

        // A null quality config aborts with false before any SDK value changes.
        val config = manager.config ?: return false
        faceConfig.blurnessValue = config.blurness
        faceConfig.brightnessValue = config.brightness
        faceConfig.brightnessMaxValue = config.brightnessMax
        faceConfig.occlusionLeftEyeValue = config.occlusionLeftEye
        faceConfig.occlusionRightEyeValue = config.occlusionRightEye
        faceConfig.occlusionNoseValue = config.occlusionNose
        faceConfig.occlusionMouthValue = config.occlusionMouth
        faceConfig.occlusionLeftContourValue = config.occlusionLeftContour
        faceConfig.occlusionRightContourValue = config.occlusionRightContour
        faceConfig.occlusionChinValue = config.occlusionChin
        faceConfig.headPitchValue = config.headPitch
        faceConfig.headYawValue = config.headYaw
        faceConfig.headRollValue = config.headRoll
        // From here on, the values are fixed rather than taken from the quality config; 15 * 1000
        // gives 15000.
        faceConfig.minFaceSize = 200
        faceConfig.notFaceValue = 0.6f
        faceConfig.eyeClosedValue = 0.7f
        faceConfig.cacheImageNum = 3
        faceConfig.livenessTypeList = livenessTypes
        faceConfig.isLivenessRandom = livenessRandom
        faceConfig.isSound = sound
        faceConfig.scale = 1.0f
        faceConfig.cropHeight = 640
        faceConfig.cropWidth = 480
        faceConfig.enlargeRatio = 1.5f
        faceConfig.secType = 0
        faceConfig.timeDetectModule = 15 * 1000.toLong()
        faceConfig.faceFarRatio = 0.4f
        faceConfig.faceClosedRatio = 1f

        FaceSDKManager.getInstance().faceConfig = faceConfig

        return true
    }

    /**
     * 检查是否需要动态请求权限，并跳转到下一步操作
     */
    private fun checkPermissionsAndPick() {
        // All three permissions must be granted before anything launches. If any is missing, all
        // three are requested and nothing starts in this call.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // A pickSource outside 1–3 launches nothing.
            if (pickSource == 1) {
                startFaceLiveness()
            } else if (pickSource == 2) {
                GalleryFinal.openCamera(takePhotoRequestCode, functionConfig, photoCallback)
            } else if (pickSource == 3) {
                GalleryFinal.openGallerySingle(albumRequestCode, functionConfig, photoCallback)
            }
            return
        } else {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.frag_merchant_auth3
    }

    override fun initBar() {
    }

    override fun getPresenter(): IPresenter {
        return mPresenter
    }

    override fun setPresenter(model: AuthModelImpl?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 1 on request 666 is handled. The image comes back as a Base64 string
        // held by the IntentUtils singleton, and an empty value ends handling without an upload.
        if (1 == resultCode && 666 == requestCode) {
            val picturePath: String? = IntentUtils.getInstance().bitmap
            if (TextUtils.isEmpty(picturePath)) {
                return
            }
            val bitmap = decodeBase64ToBitmap(picturePath!!)
            // 获取系统时间
            val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
            val curDate = Date()
            val date = formatter.format(curDate)
            imagePath = Environment.getExternalStorageDirectory().toString() + File.separator + date + ".jpg"
            // The bitmap is cropped using 100dp converted to pixels, saved as JPEG, and uploaded
            // only if the save reports success.
            val flag = ImageUtils.save(BitmapUtils.cropBitmap(bitmap, DensityUtils.dip2px(activity, 100f)), imagePath, Bitmap.CompressFormat.JPEG)
            if (flag) {
                presenter?.uploadAccountIdCard(File(imagePath!!), "" + SPTool.getInt(context, "LOGON_TYPE"), "idImg", "4")
            }
        }
    }

    override fun initView(view: View) {
    }

    override fun onClick(v: View) {
        // Matches the tapped view against the button looked up in the current layout.
        if (v == view?.findViewById<Button>(R.id.btnGoFaceLive)) {
            showChoseImageDialog()
        }
    }
    /**
     * The presenter only gets this fragment as its view on first visibility.
     */
    override fun onFragmentFirstVisible(b: Boolean) {
        presenter?.takeView(this)
    }

    override fun getFragment(): BaseLazyLoadFragment<*>? = this

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView cannot fail here because the view has just been created.
        requireView().findViewById<Button>(R.id.btnGoFaceLive).setOnClickListener(this)

        // The face config reads livenessTypes, so the actions must be in place before initFaceSdk
        // runs.
        initLivenessTypes()  // 先设置活体动作，再初始化人脸SDK配置
        // An exception from initFaceSdk is dropped; initGalleryFinal runs either way, so the
        // camera and album taps have their config.
        try {
            initFaceSdk()
        } catch (e: Exception) { }
        initGalleryFinal()
    }

    override fun requestFailBack(string: String) {
    }

    override fun setRequestReturn(t: Any?) {
        // Sequence: an AuthUploadIDCardBean shows a toast, fetches the customer status and sets
        // uploadDone. The next response of another type opens the state screen, finishes the
        // activity and stores examine state 4. Other responses while uploadDone is false are
        // ignored.
        when (t) {
            is AuthUploadIDCardBean -> {
                ToastTool.showToastShort("照片上传成功！")
                presenter?.fetchCustomerStatus("")
                uploadDone = true
            }
            else -> {
                if (uploadDone) {
                    activity?.startActivity(Intent(activity, MerchantCertificationStateActivity::class.java))
                    activity?.finish()
                    // finish() does not stop this method, so the state is still saved after
                    // finishing.
                    SPTool.put(activity, "SP_EXAMINE_STATE", 4)
                    uploadDone = false
                }
            }
        }
    }

    /**
     * Adds eye, mouth and head-right actions; because livenessRandom is true, the SDK is allowed
     * to issue them in a random order.
     */
    private fun initLivenessTypes() {
        livenessTypes = ArrayList()
        livenessTypes?.add(LivenessTypeEnum.Eye)
        livenessTypes?.add(LivenessTypeEnum.Mouth)
        livenessTypes?.add(LivenessTypeEnum.HeadRight)
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun setCodeReturn(bean: CommonPhoneCodeBean?) {
    }

    /**
     * Returns the host activity, which is null once the fragment is detached.
     */
    override fun getContext(): FragmentActivity? = activity
}
