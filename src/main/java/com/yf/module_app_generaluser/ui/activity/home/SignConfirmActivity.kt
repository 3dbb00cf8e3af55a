/*
 * Implements the signature step of a sign-up flow: the user signs a pad under an agreement text,
 * the signed layout is saved as an image and uploaded, and then face and willingness verification
 * runs through FaceHelper and FaceVerifySdk. Control moves through presenter callbacks in a fixed
 * chain: querySignInfo fills the agreement, uploadWishCheckPhoto leads to uploadDataReturn,
 * requestWillFaceId returns a WillFaceIdBean that starts verification, and a successful result
 * compresses the recorded video and uploads it to reach uploadVideoReturn. setRequestReturn
 * dispatches every returned bean by its runtime type. The activity fields carry state between
 * these asynchronous steps: depositAmount, the video path, faceHelper and the single progress
 * dialog.
 */
package com.yf.module_app_generaluser.ui.activity.home

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.support.v4.app.FragmentTransaction
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Toast

import com.yf.module_app_generaluser.BuildConfig
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.dialog.PolicyDialogFragment
import com.yf.module_basetool.utils.FileTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_basetool.utils.videoutil.CompressUtils
import com.yf.module_bean.publicbean.SignInfoBean
import com.yf.module_bean.publicbean.SignStatusBean
import com.yf.module_bean.publicbean.UploadVideoBean
import com.yf.module_bean.publicbean.WillFaceIdBean

import app.branchbank.contract.SignAction
import app.branchbank.contract.SignView

import account.SignPresenter

import facehelper.FaceHelper

import faceverify.FaceVerifySdk

import faceconfig.WbFaceConfig

import facecallback.FaceVerifyCallback

import faceresult.FaceVerifyError
import faceresult.FaceVerifyResult

import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_sign_confirm.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.security.SecureRandom

import javax.inject.Inject

/**
 * Acts as the SignView for the injected SignAction presenter; every presenter result comes back
 * through setRequestReturn, uploadDataReturn, uploadVideoReturn or requestFailBack.
 */
class SignConfirmActivity : BaseActivity(), View.OnClickListener, SignView<Any> {
    /**
     * Assigned only in saveScreenshot, so it must be called before uploadWishCheckPhoto reads it.
     */
    private lateinit var screenFile: File
    /**
     * Copied from SignInfoBean and later sent with requestWillFaceId; it stays null if the info
     * query has not returned.
     */
    private var depositAmount: String? = null
    /**
     * Order key from the launching intent, passed to querySignInfo.
     */
    private var tusnParams: String? = null

    /**
     * Holds the helper for one verification session; it is released and nulled on every error or
     * failed result, and completed and nulled on success.
     */
    private var faceHelper: FaceHelper? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * appId, signKey and encryptKey go into requestWillFaceId and the SDK InputData.
     */
    var appId = "YOUR_FACE_APP_ID"

    //人脸试用
    private val debugAppId = "YOUR_TRIAL_FACE_APP_ID"

    //签名密钥
    var signKey = "YOUR_FACE_SIGN_SECRET"

    //人脸试用
    private val debugSignKey = "YOUR_TRIAL_FACE_SIGN_SECRET"

    //加密key
    var encryptKey =
        "YOUR_FACE_ENCRYPT_KEY"

    //人脸试用
    private val debugEncryptKey =
        "YOUR_TRIAL_FACE_ENCRYPT_KEY"

    //视频文件名
    private var nonce: String? = ""

    /**
     * Set by injection; it must be assigned before onCreate, because takeView and initData reach
     * the presenter only through it.
     */
    @JvmField
    @Inject
    var action: SignAction? = null

    /**
     * Clears the pad, so the next confirm click counts as empty until the user signs again.
     */
    fun onSignAgainClick(view: View) {
        signaturePad.clear()
    }

    fun onConfirmClick(view: View) {
        if (signaturePad.isEmpty) {
            ToastTool.showToastShort("请先进行签名！");
        } else {
            showPolicyDialog()
        }
    }

    /**
     * Builds a nonce for requestWillFaceId; each character is drawn uniformly from the
     * 62-character randomCharset (26 lower, 26 upper, 10 digits), so length 32 gives 32 such
     * characters.
     */
    private fun generateRandomString(length: Int): String {
        if (length <= 0) return ""

        val random = SecureRandom() // 更安全的随机数生成器
        return StringBuilder(length).apply {
            repeat(length) {
                append(randomCharset[random.nextInt(randomCharset.length)])
            }
        }.toString()
    }

    /**
     * Replaces any earlier dialog with a new non-cancelable spinner but does not show it; later
     * steps call progressDialog?.show() and hideLoading dismisses it.
     */
    private fun showLoading() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        progressDialog = ProgressDialog(this, R.style.ThemeProgressDialogStyle)
        progressDialog!!.setMessage("加载中...")
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    }

    /**
     * mkdirs also returns false when the directory already exists, so the log line alone does not
     * mean failure; the File is returned either way.
     */
    fun getAlbumStorageDir(albumName: String): File {
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), albumName
        )
        if (!file.mkdirs()) Log.e("PicXpos", "Directory not created")
        return file
    }

    private fun hideLoading() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    private val randomCharset = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890"


    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.txt_sign_confirm)).setBack(true).build()
    }

    /**
     * Starts the chain; its SignInfoBean answer fills the agreement text.
     */
    fun initData() {
        action?.querySignInfo(tusnParams)
    }

    /**
     * Reads the intent extras before initData uses tusnParams; fromSign later decides whether
     * results open the result screen or stay on this screen.
     */
    override fun initView() {
        tusnParams = intent.getStringExtra("tusnParams")
        fromSign = intent.getBooleanExtra("fromSign", false)
        tvSignAgain.setOnClickListener(this::onSignAgainClick)
        tvConfirm.setOnClickListener(this::onConfirmClick)
    }

    /**
     * Shows the permission notice; only the OK button asks for runtime permissions, and only after
     * all four are granted is the signed layout saved and uploaded.
     */
    private fun showPolicyDialog() {
        //提示隐私政策
        policyDialog = PolicyDialogFragment.newInstance(
            StringUtils.nullStrToEmpty("需要获取相机、麦克风、手机存储相关权限，用于核身人脸和声音的采集和保存"),
            "同意"
        )
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

        // The dialog object and its listener are set up before show so the buttons are wired when
        // it appears.
        policyDialog?.setDialogParams(true)
        policyDialog?.setOnCancelClick(object : PolicyDialogFragment.OnCancelClick {
            override fun DialogCancel() {
                policyDialog?.dismiss()
            }

            override fun DialogOKNext() {
                // The subscriber gets a single Boolean that is true only when every requested
                // permission was granted.
                RxPermissions(getActivity())
                    .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,   //读取权限
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            // A signature that could not be written is not uploaded.
                            if (saveScreenshot(this@SignConfirmActivity)) {
                                action?.uploadWishCheckPhoto(screenFile, "")
                            } else {
                                ToastTool.showToastShort("签名保存失败，请重试")
                            }
                        } else {
                            ToastTool.showToastShort(context.resources.getString(R.string.common_permission_not))
                        }
                    }
                // The dialog is dismissed at once, while the permission result arrives later in
                // the subscriber.
                policyDialog?.dismiss()
            }

            override fun DialogProtocol() {
            }

        })
        policyDialog?.show(ft, "permission")
    }

    private var policyDialog: PolicyDialogFragment? = null

    /**
     * The server nonce parameter shadows the field; this.nonce is overwritten with the current
     * milliseconds and names the recorded video, while the parameter goes unchanged to
     * openCloudFaceService.
     */
    fun startFaceVerify(orderNo: String, sign: String, faceId: String, nonce: String) {
        this.nonce = "" + System.currentTimeMillis()
        // The base path has no extension; ".mp4" is appended when the video is compressed, for
        // example cameraDir/<millis>.mp4.
        videoBasePath = "$cameraDir/${this.nonce}"
        if (faceHelper != null) {
            faceHelper = null
        }

        faceHelper = FaceHelper(
            this,
            object : FaceHelper.Listener {
                // The SDK session opens only after the helper reports success; failure and cancel
                // end the flow with no message.
                override fun onSuccess() {
                    openCloudFaceService(orderNo, sign, faceId, nonce)
                }

                override fun onFailure() {

                }

                override fun onCancel() {

                }
            },
            cameraDir,
            this.nonce!!
        )
        // prepare must run before start.
        faceHelper!!.prepare(true)
        faceHelper?.start()
    }

    /**
     * Results without data are not forwarded, so the helper sees only results that carry an
     * Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            faceHelper?.handleActivityResult(requestCode, resultCode, data)
        }
    }

    var fromSign = false

    /**
     * The order is needed: the presenter gets the view before any request, the bar and extras are
     * set before initData, and showLoading creates the dialog that later steps show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_confirm)
        action?.takeView(this)

        if (BuildConfig.BUILD_TYPE == "release") {
            appId = debugAppId
            signKey = debugSignKey
            encryptKey = debugEncryptKey
        }

        initBar()
        initView()
        showLoading()
        initData()
    }

    /**
     * Emptying the bundle after super stores nothing, so a recreated activity does not restore
     * views or fragments such as the policy dialog.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }


    /**
     * True from the start of an SDK session until its error or result callback.
     */
    var faceInProgress = false
    fun openCloudFaceService(mOrderNo: String, mSign: String, mFaceId: String, mNonce: String) {
        // The SDK reads these keys from the bundle; the customer number comes from SPTool under
        // SP_CUSTOMERNO.
        val bundle = Bundle()
        //传入刷脸参数
        bundle.putSerializable(
            "inputData",
            FaceVerifySdk.InputData(
                mFaceId,
                mOrderNo,
                appId,
                "1.0.0",
                mNonce,
                SPTool.getString(this, "SP_CUSTOMERNO"),
                mSign,
                WbFaceConfig.WbFaceGrade.GRADE,
                encryptKey
            )
        )

        // With both built-in result pages off, the callbacks below decide what the user sees.
        bundle.putBoolean(
            "showSuccessPage",
            false
        )
        bundle.putBoolean(
            "showFailPage",
            false
        )

        bundle.putBoolean("videoUpload", true)
        bundle.putBoolean("playVoice", true)
        bundle.putString(
            "customerTipsInLive",
            "您正在进行人脸识别"
        )  // 自定义文案
        bundle.putString("customerTipsInUpload", "您正在进行人脸识别")
        bundle.putString(
            "customerLongTip",
            "为了您的收款资金安全，需进行人脸核身和意愿校验，请按要求操作"
        )
        // A willingness video is recorded but not checked inside the SDK; it is uploaded after
        // compression instead.
        bundle.putBoolean("recordWillVideo", true)
        bundle.putBoolean("checkWillVideo", false)

        faceInProgress = true
        FaceVerifySdk.getInstance()
            .startVerify(this, bundle, object : FaceVerifyCallback {
                // A parameter-domain error gets its own message; any other code is shown as a
                // login failure, and in both cases the helper is released.
                override fun onError(faceVerifyError: FaceVerifyError) {
                    faceInProgress = false
                    if ("WBFaceErrorDomainParams" == faceVerifyError.code) {
                        Toast.makeText(
                            this@SignConfirmActivity,
                            "传入参数有误！" + faceVerifyError.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@SignConfirmActivity,
                            "登录刷脸sdk失败！" + faceVerifyError.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    faceHelper!!.release()
                    faceHelper = null
                }

                override fun onStart() {
                    // The result callback is registered in onStart; every branch clears
                    // faceInProgress and finally releases the SDK instance.
                    FaceVerifySdk.getInstance().getResult(getActivity()) { faceVerifyResult ->
                        faceInProgress = false

                        val intent = Intent(this@SignConfirmActivity, YiYuanResultActivity::class.java)
                        if (faceVerifyResult != null
                        ) {
                            // On success the video at videoBasePath + ".mp4" is compressed with
                            // the progress dialog showing, and compressHandler continues the
                            // upload.
                            if (faceVerifyResult.isSuccess) {
                                faceHelper!!.complete(0, 0, null)
                                faceHelper = null
                                progressDialog?.show()
                                CompressUtils.compressVideo(
                                    getActivity(),
                                    this@SignConfirmActivity.videoBasePath + ".mp4",
                                    compressHandler
                                )
                            } else {
                                val loginResultError = faceVerifyResult.error
                                val message = faceVerifyResult.toString()
                                // Outside the sign flow a failure opens the result screen with
                                // isSuccessYiYuan false; inside it only a toast is shown and the
                                // user stays here.
                                if (!fromSign) {
                                    intent.putExtra("isSuccessYiYuan", false)
                                    startActivity(intent)
                                } else {
                                    Toast.makeText(
                                        this@SignConfirmActivity,
                                        loginResultError.message,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                                faceHelper!!.release()
                                faceHelper = null
                            }
                        } else {
                            // A null result is treated like a failure with a fixed message.
                            Log.v("----", videoBasePath)
                            faceHelper!!.release()
                            faceHelper = null
                            if (!fromSign) {
                                intent.putExtra("isSuccessYiYuan", false)
                                startActivity(intent)
                            } else {
                                Toast.makeText(
                                    this@SignConfirmActivity,
                                    "人脸核身失败",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                        FaceVerifySdk.getInstance().release()
                    }
                }
            })
    }

    override fun onClick(v: View?) {

    }

    /**
     * Lets the presenter and SPTool use this activity as their Context.
     */
    override fun getContext(): Activity {
        return this
    }

    override fun setPresenter(presenter: SignPresenter) {

    }

    /**
     * Any failed request shows its message and dismisses the spinner, so the user can retry.
     */
    override fun requestFailBack(failInfo: String) {
        ToastTool.showToast(failInfo)
        hideLoading()
    }

    /**
     * Routes each presenter answer by runtime type; a String answer closes the screen, while
     * SignStatusBean and UploadVideoBean trigger nothing here.
     */
    override fun setRequestReturn(bean: Any?) {
        if (bean is SignInfoBean) {
            depositAmount = "${bean.depositAmount}"
            // The text is HTML; the customer name is colored and the fees are joined from the
            // bean, so null fields appear as the word null.
            val txt = "本人<font color=#7C90F5>" + bean.customerName + "</font>已充分知悉将使用乐刷POS产品：<br>1、激活服务费：机具激活时支付" + bean.depositAmount + "元；<br>2、通讯服务费：入网" + bean.holdPlanDays + "天后收取，" + bean.simAmount + "元/年；<br>3、交易手续费：以实际配置为准，可在“APP-首页-绑定终端-费率”查看；<br>以上费用扣取后不退还，如推销人员承诺其他事项，与乐刷无关。"

            // The two-argument fromHtml exists from API 24; older devices use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY))
            } else {
                tvContent.setText(Html.fromHtml(txt))
            }
        } else if (bean is SignStatusBean) {
            //使用结果
        } else if (bean is WillFaceIdBean) {
            // The four values are asserted non-null before verification starts, so a response
            // missing any of them throws here.
            hideLoading()
            val orderNo = bean.orderNo!!
            val sign = bean.sign!!
            val faceId = bean.faceId!!
            val nonce = bean.nonce!!
            startFaceVerify(orderNo, sign, faceId, nonce)
        } else if (bean is UploadVideoBean) {
            //提交视频结果
        } else if (bean is String) {
            finish()
        }
    }

    /**
     * Runs after the signature upload succeeds and asks for the face id with a fresh 32-character
     * nonce.
     */
    override fun uploadDataReturn(success: Any?) {
        progressDialog?.show()
        action?.requestWillFaceId(
            SPTool.getString(context, "SP_CUSTOMERNO"),
            depositAmount, appId, signKey, generateRandomString(32)
        )
    }

    /**
     * Outside the sign flow the result screen opens with success and this screen closes; inside it
     * the spinner is hidden and loadDaiKouInfo continues.
     */
    override fun uploadVideoReturn(success: Any?) {
        if (!fromSign) {
            var intent = Intent(this, YiYuanResultActivity::class.java)
            intent.putExtra("isSuccessYiYuan", true)
            startActivity(intent)
            finish()
        } else {
            hideLoading()
            action?.loadDaiKouInfo("")
        }
    }


    private var videoBasePath: String? = null
    /**
     * Recorded videos live in DCIM/Camera on external storage and are named from the millisecond
     * nonce.
     */
    private val cameraDir =
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM" + File.separator + "Camera"
    private var videoFile: File? = null
    /**
     * Created while the activity is built, so it is bound to that thread's Looper, and messages
     * from CompressUtils run there.
     */
    private val compressHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            // The message object is the compressed video path; a non-String object fails the cast.
            val videoPath = msg?.obj as String
            videoFile = File(videoPath)
            Log.e("aaa", "视频" + videoFile?.length().toString())
            action?.uploadWillFaceVideo(videoFile, "")
        }
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun onIntent() {
    }

    /**
     * Captures llScreen, which holds the agreement and the signature, from its drawing cache and
     * writes it to Pictures/PicXpos/<millis>.jpg; true means the bitmap was written, and false,
     * returned on any exception, makes the caller show a retry toast.
     */
    fun saveScreenshot(activity: Activity): Boolean {
        // The app root folder is created if missing, but the image itself is written under the
        // Pictures album.
        val root = FileTool.getRootPath().toString() + File.separator
        val folderFile = File(root)
        if (!folderFile.exists()) {
            folderFile.mkdir()
        }
        val timeStamp = System.currentTimeMillis().toString()
        val savePath =
            getAlbumStorageDir("PicXpos").toString() + File.separator + timeStamp + ".jpg"
        // screenFile is set before writing, so the upload uses this path.
        screenFile = File(savePath)
        llScreen.isDrawingCacheEnabled = true;
        llScreen.buildDrawingCache()
        var bitmap = llScreen.drawingCache;
        return try {
            // use closes the stream on every path, including when compress or insertImage throws.
            FileOutputStream(screenFile).use {
                val result =
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, it)
                it.flush()
                it.close()
                try {
                    MediaStore.Images.Media.insertImage(
                            contentResolver, screenFile.absolutePath, null,
                            null
                        )
                } catch (e: Exception) {   // 保存图片后发送广播通知更新数据库; a failed gallery copy leaves the saved file as it is
                    e.printStackTrace();
                }
                // The media scan broadcast makes the file appear in the gallery; the return value
                // is still the result from compress.
                val uri = Uri.fromFile(screenFile);
                activity.applicationContext.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                )
                result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
