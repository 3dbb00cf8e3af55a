/*
 * Runs a face liveness check and uploads the captured face photo. When the view is created, it
 * wires the Next button, builds the liveness actions (eye, mouth, head right) and initialises the
 * face SDK after applyFaceConfig copies quality thresholds and liveness settings into the SDK
 * config. A Next tap checks storage and camera permissions, asking for them with request code 3 if
 * needed, then opens FaceLivenessExpActivity with request code 666. The returned base64 image is
 * decoded, cropped, saved as a timestamped JPEG on external storage and uploaded through the
 * presenter. The presenter's replies then trigger a customer-info fetch or move the host activity
 * to its state page.
 */
package com.yf.module_app_generaluser.ui.fragment.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.listener.IInitCallback
import com.baidu.idl.face.platform.ui.utils.IntentUtils
import com.baidu.idl.face.platform.utils.Base64Utils
import com.baidu.idl.face.platform.utils.DensityUtils
import com.my.camera.idcardcamera.utils.ImageUtils
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.activity.FaceLivenessExpActivity
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification
import com.yf.module_basetool.base.BaseLazyLoadFragment
import com.yf.module_basetool.base.IPresenter
import com.yf.module_basetool.utils.BitmapUtils
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.main.logon.CommonPhoneCodeBean
import com.yf.module_bean.publicbean.AuthUploadIDCardBean
import facequality.FaceQualityManager
import facequality.SettingsReader
import app.branchbank.contract.Action
import app.branchbank.contract.AuthView
import account.AuthModelImpl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class FragFaceCheckFragment:
	BaseLazyLoadFragment<IPresenter>(),
	View.OnClickListener, AuthView<Any> {

	/**
	 * Every use goes through a safe call, so while this is null no upload, fetch or view binding
	 * happens.
	 */
	@Inject @JvmField var presenter:Action? = null

	private val activityMap = HashMap<String, Activity>()
	private var livenessTypeList: ArrayList<LivenessTypeEnum>? = null
	private var livenessRandom = true
	/**
	 * Fallback quality level, used only when the stored "quality_save" setting is -1.
	 */
	private var qualityMode = 0
	private var sound = true
	/**
	 * onClick ignores Next taps while this is false.
	 */
	private var clickEnabled = true
	/**
	 * Permission request code, checked again in onRequestPermissionsResult.
	 */
	private val requestCode = 3
	/**
	 * Path of the most recently saved face photo, set in onActivityResult before the upload.
	 */
	private var imagePath = ""


	override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<Button>(R.id.btnNext).setOnClickListener(this)

		// Must run before initFaceSdk, because applyFaceConfig puts livenessTypeList into the SDK
		// config and would otherwise pass null.
		initLivenessTypes()

		// SDK setup errors are swallowed so the screen still shows and Next stays usable.
		try {
			initFaceSdk()
		} catch (ex: Exception) {
		}
	}

	fun initLivenessTypes() {
		livenessTypeList = ArrayList<LivenessTypeEnum>()
		livenessTypeList?.add(LivenessTypeEnum.Eye)
		livenessTypeList?.add(LivenessTypeEnum.Mouth)
		livenessTypeList?.add(LivenessTypeEnum.HeadRight)
	}

	override fun onClick(view:View?) {
		val i:Int? = view?.id

		// A null view gives a null id, which never equals btnNext.
		if (i == R.id.btnNext && clickEnabled) {
			checkPermissions()
		}
	}

	fun checkPermissions() {
		// All three permissions must already be granted; if any one is missing, all three are
		// requested together.
		if (ContextCompat.checkSelfPermission(getActivity()!!, Manifest.permission.READ_EXTERNAL_STORAGE)
			== PackageManager.PERMISSION_GRANTED &&
			ContextCompat.checkSelfPermission(getActivity()!!, Manifest.permission.CAMERA)
			== PackageManager.PERMISSION_GRANTED &&
			ContextCompat.checkSelfPermission(getActivity()!!,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
			== PackageManager.PERMISSION_GRANTED) {

			startLivenessActivity()
		} else {
			// Calls the fragment's own requestPermissions, so the result arrives in this
			// fragment's onRequestPermissionsResult.
			requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		// For this request code the liveness activity starts only when every permission is granted.
		if (requestCode == this.requestCode) {
			// An empty result array, as from a cancelled request, counts as a denial.
			if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
				startLivenessActivity()
			} else {
				ToastTool.showToastShort(getString(R.string.common_permission_not))
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only result code 1 with request 666 (from startLivenessActivity) is handled; any other
		// result does nothing.
		if (1 == resultCode && 666 == requestCode) {
			// The image comes from the IntentUtils singleton, not from the data Intent, which is
			// never read.
			val bitmapStr: String? = IntentUtils.getInstance().getBitmap()

			// A null or empty string means nothing is saved or uploaded.
			if (TextUtils.isEmpty(bitmapStr)) {
				return
			}

			val bitmap = decodeBase64Bitmap(bitmapStr!!)
			// The name is precise only to the second, so two captures in the same second get the
			// same path.
			val df = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
			val timestamp:String = df.format(Date())

			imagePath = (Environment.getExternalStorageDirectory()
				.toString() + File.separator
				+ timestamp + ".jpg")

			// The crop size is 100 dp turned into pixels for the device density; the upload
			// happens only if save reports success.
			val resultQuality = ImageUtils.save(BitmapUtils.cropBitmap(bitmap, DensityUtils.dip2px(getActivity(), 100.0f)), imagePath, Bitmap.CompressFormat.JPEG)
			if (resultQuality) {
				// The integer login type is turned into a string by concatenation, so a stored 2
				// is sent as "2".
				presenter?.uploadAccountIdCard(File(imagePath), "" + SPTool.getInt(getContext(), "LOGON_TYPE"),
					"idImg", "4")
			}
		}
	}

	/**
	 * Decodes NO_WRAP base64 into bytes and then into a bitmap; BitmapFactory returns null if the
	 * bytes are not a decodable image.
	 */
	fun decodeBase64Bitmap(str:String):Bitmap? {
		val imgBytes = Base64Utils.decode(str, Base64.NO_WRAP)

		return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
	}

	/**
	 * An upload result shows a toast and fetches customer info. Any other response, including
	 * null, goes to the state page, finishes the host activity and stores examine state 4.
	 */
	override fun setRequestReturn(response:Any?) {
		when (response) {
			is AuthUploadIDCardBean -> {
				ToastTool.showToastShort("照片上传成功！")
				presenter?.fetchCustomerInfo("")
			}
			else -> {
				(getActivity() as ActUserMerchantCertification?)?.toStatePage()
				getActivity()?.finish()
				SPTool.put(getActivity(), "SP_EXAMINE_STATE", 4)
			}
		}
	}

	override fun getPresenter():IPresenter = mPresenter

	/**
	 * The config has to be in place before initialize is called. If no quality config loads, the
	 * SDK is not initialised, and both callbacks only log.
	 */
	fun initFaceSdk() {
		if (!applyFaceConfig()) {
			Log.v("初始化失败", "json配置文件解析出错")

			return
		}

		FaceSDKManager.getInstance().initialize(getContext(),
			"your-license-id",
			"idl-license.face-android", object:IInitCallback {
			override fun initSuccess() {
				// The callback may arrive after the fragment has left its activity; in that case
				// it returns without logging.
				if (getActivity() == null) {
					return
				}

				getActivity()?.runOnUiThread(
					Runnable {
						Log.v(logTag, "初始化成功")
					})
			}

			override fun initFailure(errCode: Int, errMsg:String) {
				if (getActivity() == null) {
					return
				}

				getActivity()?.runOnUiThread(Runnable {
					Log.e(logTag, "初始化失败 = $errCode $errMsg" )
				})
			}
		})
	}

	/**
	 * Request code 666 must match the check in onActivityResult.
	 */
	fun startLivenessActivity() {
		val intent = Intent(getActivity(), FaceLivenessExpActivity::class.java)

		startActivityForResult(intent, 666)
	}

	// Copies the stored quality thresholds and the liveness settings into the SDK's face config
	fun applyFaceConfig():Boolean {
		// The SDK's config object is changed field by field and then set back on the manager.
		val config = FaceSDKManager.getInstance().getFaceConfig()
		val settingsReader = SettingsReader(getActivity())
		// A missing setting reads as quality level 0. The value -1 is replaced by qualityMode,
		// which is also 0 here.
		var qualitySave = settingsReader.getValue("quality_save", 0) as Int

		if (qualitySave == -1) {
			qualitySave = qualityMode
		}

		val faceQualityManager = FaceQualityManager.getInstance()

		faceQualityManager.loadConfig(getContext(), qualitySave)
		// A null quality config returns false, and initFaceSdk then skips SDK initialisation.
		val qualityConfig = faceQualityManager.getQualityConfig() ?: return false

		config.setBlurnessValue(qualityConfig.getBlurnessValue())
		config.setBrightnessValue(qualityConfig.getBrightnessValue())
		config.setBrightnessMaxValue(qualityConfig.getBrightnessMaxValue())
		config.setOcclusionLeftEyeValue(qualityConfig.getOcclusionLeftEyeValue())
		config.setOcclusionRightEyeValue(qualityConfig.getOcclusionRightEyeValue())
		config.setOcclusionNoseValue(qualityConfig.getOcclusionNoseValue())
		config.setOcclusionMouthValue(qualityConfig.getOcclusionMouthValue())
		config.setOcclusionLeftContourValue(qualityConfig.getOcclusionLeftContourValue())
		config.setOcclusionRightContourValue(qualityConfig.getOcclusionRightContourValue())
		config.setOcclusionChinValue(qualityConfig.getOcclusionChinValue())
		config.setHeadPitchValue(qualityConfig.getHeadPitchValue())
		config.setHeadYawValue(qualityConfig.getHeadYawValue())
		config.setHeadRollValue(qualityConfig.getHeadRollValue())
		// From here the values are fixed in code and do not come from the stored quality config.
		config.setMinFaceSize(200)
		config.setNotFaceValue(0.6f)
		config.setEyeClosedValue(0.7f)
		config.setCacheImageNum(3)
		config.setLivenessTypeList(livenessTypeList)
		config.setLivenessRandom(livenessRandom)
		config.setSound(sound)
		config.setScale(1.0f)
		// Crop size is 480 wide by 640 high.
		config.setCropHeight(640)
		config.setCropWidth(480)
		config.setEnlargeRatio(1.5f)
		config.setSecType(0)
		config.setTimeDetectModule(15000)
		config.setFaceFarRatio(0.4f)
		config.setFaceClosedRatio(1.0f)

		FaceSDKManager.getInstance().setFaceConfig(config)

		return true
	}

	/**
	 * Because of this override, every getContext() call in this class returns the host
	 * FragmentActivity, or null when detached.
	 */
	override fun getContext():FragmentActivity? = getActivity()
	override fun getFragment():BaseLazyLoadFragment<*> = this

	/**
	 * The presenter is bound only on first visibility, so responses reach setRequestReturn only
	 * after that.
	 */
	override fun onFragmentFirstVisible(firstVisible:Boolean) {
		presenter?.takeView(this)
	}

	override fun initBar() {}

	override fun getLayoutRes():Int = R.layout.fragment_face_check

	override fun initView(view:View) {

	}

	override fun onNetworkConnected(type:NetWorkTool.NetworkType) {
	}

	override fun onNetworkDisConnected() {
	}

	override fun setCodeReturn(bean:CommonPhoneCodeBean) {}

	override fun requestFailBack(message:String) {
	}

	override fun setPresenter(presenter:AuthModelImpl) {}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Property initialisers run at construction, so logTag is set before any SDK callback, even
	 * though it is declared last.
	 */
	private val logTag:String = FragFaceCheckFragment::class.java.simpleName
}
