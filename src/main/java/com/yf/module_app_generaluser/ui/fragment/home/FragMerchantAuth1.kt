/*
 * Guides the user from a tap on an ID photo to an uploaded picture, and then on to step two. A tap
 * sets photoSide and opens the source dialog, whose choice sets imageSource. The policy dialog,
 * the permission check and pick() then start the camera or the album, and onActivityResult hands
 * the file to uploadPhoto, which calls the presenter. Every presenter result comes back through
 * setRequestReturn and is told apart by its bean type. photoSide, imageSource, imagePath and
 * uploadingFile carry the choice across these asynchronous steps, so each must be set before the
 * step that reads it.
 */
package com.yf.module_app_generaluser.ui.fragment.home

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.activity.home.MerchantAuth
import com.yf.module_basetool.base.BaseLazyLoadFragment
import com.yf.module_basetool.base.IPresenter
import com.yf.module_basetool.dialog.BottomUploadPhotoDialogFragment
import com.yf.module_basetool.dialog.PolicyDialogFragment
import com.yf.module_basetool.event.RxBus2
import com.yf.module_basetool.utils.CheckTool
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.imgutil.ImageTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_bean.agent.home.MerchantCertificationDataBean
import com.yf.module_bean.main.logon.CommonPhoneCodeBean
import com.yf.module_bean.publicbean.AuthUploadIDCardBean
import com.yf.module_bean.publicbean.IDCardInfoBean
import com.yf.module_bean.publicbean.ShouQuanBean

import app.branchbank.contract.Action
import app.branchbank.contract.AuthView

import account.AuthModelImpl

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

/**
 * First merchant-auth step: the ID card photos (camera or album, uploaded to api_007 as bizType
 * idImg, imageType 1 for the portrait side and 2 for the emblem side) and the ID data (name,
 * number, address, validity), submitted with submitIdCardInfo (api_161). Success posts an
 * IDCardInfoBean, which step two binds the card with, and moves the pager to step two.
 */
class FragMerchantAuth1 : BaseLazyLoadFragment<IPresenter>(), AuthView<Any>, View.OnClickListener {

    /**
     * Injected action that does the uploads and the submission. It is given this view in
     * onFragmentFirstVisible, and while it is null every ?. call on it does nothing.
     */
    @JvmField
    @Inject
    var presenter: Action? = null

    private var frontImage: ImageView? = null
    private var backImage: ImageView? = null
    private var nameEdit: EditText? = null
    private var idCardEdit: EditText? = null
    private var addressEdit: EditText? = null
    private var startDateEdit: EditText? = null
    private var endDateEdit: EditText? = null

    /** Server paths of the uploaded photos; empty until uploaded or loaded from saved data. */
    private var frontPath: String = ""
    private var backPath: String = ""
    private var userName: String = ""
    private var idCardNo: String = ""

    /**
     * Kept so that data arriving before initView can be shown once the views exist.
     */
    private var certificationData: MerchantCertificationDataBean? = null
    /**
     * Read from SP_EXAMINE_STATE on each resume; it is 0 when nothing is saved, which leaves the
     * page editable.
     */
    private var examineState = 0

    /* ------------------------------- 照片 --------------------------------- */
    private val requestPickImage = 1 // 相册
    private val requestPermission = 3 // 权限
    private val requestCamera = 777 // 拍照
    private val maxImageSize = 921600L // 压缩后图片最大大小
    /**
     * Set in showPhotoDialog and read when the upload result arrives, so it decides which
     * ImageView and which path field get that result. It is also sent as the imageType and names
     * the album cache file.
     */
    private var photoSide = 1 // 1:人像面，2:国徽面
    /**
     * Chosen in the source dialog; it decides both the permissions asked for and whether pick()
     * opens the album or the camera.
     */
    private var imageSource = 2 // 2:拍照，3:相册
    /**
     * Set by takePhoto and read in onActivityResult for the camera; it is not set when there is no
     * SD card.
     */
    private var imagePath: String? = null
    /**
     * The compressed file being uploaded, shown in the ImageView once the upload succeeds.
     */
    private var uploadingFile: File? = null
    private var policyDialog: PolicyDialogFragment? = null

    override fun getLayoutRes(): Int {
        return R.layout.frag_merchant_auth1
    }

    override fun initBar() {
    }

    override fun initView(view: View) {
        frontImage = view.findViewById(R.id.ivIdCardFront)
        backImage = view.findViewById(R.id.ivIdCardBack)
        nameEdit = view.findViewById(R.id.etIdCardName)
        idCardEdit = view.findViewById(R.id.etIdCardNo)
        addressEdit = view.findViewById(R.id.etIdCardAddress)
        startDateEdit = view.findViewById(R.id.etIdCardStartDate)
        endDateEdit = view.findViewById(R.id.etIdCardEndDate)

        frontImage?.setOnClickListener(this)
        backImage?.setOnClickListener(this)
        view.findViewById<Button>(R.id.btnGoStepTwo).setOnClickListener(this)

        // Saved data may have come before the views existed.
        certificationData?.let { showCertificationData(it) }
    }

    override fun onFragmentFirstVisible(first: Boolean) {
        // Binding here means presenter results can reach setRequestReturn only after the first
        // showing.
        presenter?.takeView(this)
    }

    override fun onFragmentResume(visible: Boolean) {
        // Re-read on every resume so that a state saved while this page was hidden is applied.
        examineState = SPTool.getInt(activity, "SP_EXAMINE_STATE", 0)
        // Read on every showing: step two's "edit step one" unlocks this page before showing it.
        val editable = !isLocked()
        nameEdit?.isEnabled = editable
        idCardEdit?.isEnabled = editable
        addressEdit?.isEnabled = editable
        startDateEdit?.isEnabled = editable
        endDateEdit?.isEnabled = editable
    }

    /**
     * In states 3 and 4 (card bound, face uploaded) the ID data is not edited or resubmitted,
     * unless step two's "edit step one" set fragAuth1Edit.
     */
    private fun isLocked(): Boolean {
        // For example, state 3 with fragAuth1Edit 0 gives true (locked), and with fragAuth1Edit 1
        // gives false; states 0, 1 and 2 are never locked. With no activity the flag reads as
        // null, which is not 1, so states 3 and 4 stay locked.
        return (3 == examineState || 4 == examineState) && (activity as MerchantAuth?)?.fragAuth1Edit != 1
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivIdCardFront -> if (!isLocked()) showPhotoDialog(1)
            R.id.ivIdCardBack -> if (!isLocked()) showPhotoDialog(2)
            R.id.btnGoStepTwo -> {
                userName = nameEdit?.text.toString().trim()
                idCardNo = idCardEdit?.text.toString().trim()
                // Locked data is not validated or submitted again, but step two still gets the
                // name and number shown and the pager moves on.
                if (isLocked()) {
                    RxBus2.getDefault().post(IDCardInfoBean(userName, idCardNo))
                    (activity as MerchantAuth?)?.viewPager?.currentItem = 1
                    return
                }
                val address = addressEdit?.text.toString().trim()
                val startDate = startDateEdit?.text.toString().trim()
                val endDate = endDateEdit?.text.toString().trim()
                // The checks run in this order and stop at the first failure with a toast, so each
                // tap shows only one message.
                if (frontPath.isEmpty()) {
                    ToastTool.showToastShort("请上传身份证人像面照片！")
                    return
                }
                if (backPath.isEmpty()) {
                    ToastTool.showToastShort("请上传身份证国徽面照片！")
                    return
                }
                if (DataTool.isEmpty(userName)) {
                    ToastTool.showToastShort("姓名不能为空！")
                    return
                }
                if (!CheckTool.isIDCard(idCardNo)) {
                    ToastTool.showToastShort("身份证号码格式错误！")
                    return
                }
                if (DataTool.isEmpty(address)) {
                    ToastTool.showToastShort("请输入身份证地址！")
                    return
                }
                if (DataTool.isEmpty(startDate) || DataTool.isEmpty(endDate)) {
                    ToastTool.showToastShort("请输入身份证有效期！")
                    return
                }
                // The result arrives in setRequestReturn as a ShouQuanBean. A failure arrives in
                // requestFailBack and leaves the page as it was.
                presenter?.submitIdCardInfo(SPTool.getInt(activity, "SP_CustomerId").toString(), userName, idCardNo,
                        address, startDate, endDate, frontPath, backPath, "")
            }
        }
    }

    /**
     * Every presenter result comes through here, and any other bean type is ignored.
     */
    override fun setRequestReturn(t: Any?) {
        when (t) {
            is MerchantCertificationDataBean -> showCertificationData(t)
            is AuthUploadIDCardBean -> {
                ToastTool.showToastShort("照片上传成功！")
                // photoSide still holds the side picked in showPhotoDialog, so 1 fills frontPath
                // and the front image, and any other value fills backPath and the back image.
                val image = if (photoSide == 1) frontImage else backImage
                if (photoSide == 1) frontPath = t.imgPath else backPath = t.imgPath
                // The preview is loaded from the local compressed file, not from the server path
                // that was returned.
                image?.let { Glide.with(this).load(uploadingFile).into(it) }
            }
            is ShouQuanBean -> {
                // 提交成功，进入第二步
                RxBus2.getDefault().post(IDCardInfoBean(userName, idCardNo))
                val merchantAuth = activity as MerchantAuth?
                merchantAuth?.fragAuth1Edit = 0
                merchantAuth?.viewPager?.currentItem = 1
            }
        }
    }

    /**
     * 显示已保存的身份信息
     */
    private fun showCertificationData(data: MerchantCertificationDataBean) {
        certificationData = data
        // Missing paths become empty, so onClick still asks for that photo to be uploaded.
        frontPath = data.frontPath ?: ""
        backPath = data.backPath ?: ""
        nameEdit?.setText(data.realName)
        idCardEdit?.setText(data.idCard)
        addressEdit?.setText(data.address)
        startDateEdit?.setText(data.expiryDateBegin)
        endDateEdit?.setText(data.expiryDateEnd)
        // Saved server paths are loaded as given; the local preview is used only for new uploads.
        if (frontPath.isNotEmpty()) frontImage?.let { Glide.with(this).load(frontPath).into(it) }
        if (backPath.isNotEmpty()) backImage?.let { Glide.with(this).load(backPath).into(it) }
    }

    /**
     * 选择图片来源弹窗；扫描与拍照都用相机拍照
     */
    private fun showPhotoDialog(side: Int) {
        photoSide = side
        val ft = activity!!.supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        val dialog = BottomUploadPhotoDialogFragment.newInstance()
        dialog.setDialogParams(side)
        dialog.setOnCancelClick(object : BottomUploadPhotoDialogFragment.OnCancelClick {
            override fun ClickPhotoAlbum() {
                imageSource = 3
                showPolicyDialog()
                dialog.dismiss()
            }

            // Scan and take picture both set 2, so both end in the camera.
            override fun ClickScanPic() {
                imageSource = 2
                showPolicyDialog()
                dialog.dismiss()
            }

            override fun ClickTakePicture() {
                imageSource = 2
                showPolicyDialog()
                dialog.dismiss()
            }
        })
        dialog.show(ft, "choseImage")
    }

    /**
     * 权限说明弹窗
     */
    private fun showPolicyDialog() {
        // Shown before any permission request. Cancelling only dismisses it, and nothing is
        // requested.
        policyDialog = PolicyDialogFragment.newInstance("需要获取相机、手机存储相关权限，用于上传相关证件图片", "同意")
        val ft = fragmentManager?.beginTransaction()
        ft?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        policyDialog?.setDialogParams(true)
        policyDialog?.setOnCancelClick(object : PolicyDialogFragment.OnCancelClick {
            override fun DialogCancel() {
                policyDialog?.dismiss()
            }

            override fun DialogOKNext() {
                policyDialog?.dismiss()
                checkPermissionsAndPick()
            }

            override fun DialogProtocol() {}
        })
        policyDialog?.show(ft, "callpermission")
    }

    private fun checkPermissionsAndPick() {
        // The album needs only read access. The camera also needs CAMERA and write access, because
        // takePhoto saves into external storage.
        val permissions = if (imageSource == 3) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissions.any { ContextCompat.checkSelfPermission(activity!!, it) != PackageManager.PERMISSION_GRANTED }) {
            // If any one is missing, all of them are requested. The answer arrives in
            // onRequestPermissionsResult below because the fragment's own requestPermissions is
            // used.
            requestPermissions(permissions, requestPermission)
        } else {
            pick()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestPermission) {
            // An empty result, as when the request is interrupted, counts as a refusal. Every
            // permission must be granted for pick() to run.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                pick()
            } else {
                ToastTool.showToast("权限已被拒绝")
            }
        }
    }

    private fun pick() {
        if (imageSource == 3) {
            val i = Intent(Intent.ACTION_PICK, null)
            // The chosen image comes back as a content Uri in onActivityResult, which copies it to
            // a file before reading.
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(i, requestPickImage)
        } else {
            takePhoto()
        }
    }

    /**
     * 从相机获取：按时间命名的外部存储文件，API 24 起经 MediaStore 的 Uri 传给相机
     */
    private fun takePhoto() {
        val getImageByCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (CheckTool.hasSdcard()) {
            // Names the file after the current time, to the second.
            val str = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
            imagePath = Environment.getExternalStorageDirectory().toString() + File.separator + str + ".jpg"
            val imageFile = File(imagePath!!)
            // Below API 24 the camera gets a file Uri. From 24 on, handing a file Uri to another
            // app throws FileUriExposedException, so a MediaStore row whose DATA is the file path
            // is inserted and its content Uri is given instead.
            if (Build.VERSION.SDK_INT < 24) {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile))
            } else {
                val contentValues = ContentValues(1)
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                val uri: Uri? = activity!!.application.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
        }
        // The camera is started even without an SD card, and then it has no output Uri.
        startActivityForResult(getImageByCamera, requestCamera)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or photo ends here, and nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == requestCamera) {
            // The camera's result Intent is not read; the photo is taken from the path chosen in
            // takePhoto.
            uploadPhoto(imagePath)
        } else if (requestCode == requestPickImage) {
            // A result without a Uri uploads nothing. A failed copy gives null, which uploadPhoto
            // reports.
            data?.data?.let { uploadPhoto(copyToCache(it)) }
        }
    }

    /**
     * 把相册图片复制到缓存目录，以便按文件读取
     */
    private fun copyToCache(uri: Uri): String? {
        // There is one cache file per side: a new album pick for the same side overwrites it,
        // while front and back never share a file.
        val file = File(activity!!.cacheDir, "idcard_$photoSide.jpg")
        // Any exception while opening or copying returns null instead of a path.
        return try {
            activity!!.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 压缩后上传身份证照片
     */
    private fun uploadPhoto(path: String?) {
        // A null path, or a file BitmapFactory cannot decode, gives null, and the user is asked to
        // try again.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) {
            ToastTool.showToast("图片读取失败，请重试！")
            return
        }
        uploadingFile = ImageTool.compressByQuality(bitmap, maxImageSize, path, true)
        // LOGON_TYPE is read from SP and sent as a string, and photoSide is sent as the imageType.
        // The result comes back as an AuthUploadIDCardBean.
        presenter?.uploadAccountIdCard(uploadingFile!!, SPTool.getInt(activity, "LOGON_TYPE").toString(), "idImg", photoSide.toString())
    }

    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun getFragment() = this

    /**
     * No base-class presenter is used; all calls go through the injected presenter field.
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
     * Upload and submit failures only show the message. Paths and fields are left unchanged, so
     * the user can retry.
     */
    override fun requestFailBack(msg: String?) {
        ToastTool.showToast(msg)
    }

    override fun setCodeReturn(bean: CommonPhoneCodeBean?) {
    }
}
