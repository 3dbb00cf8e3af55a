/*
 * Shows a list of order items handed in through the launching intent and lets the user save a
 * picture of the page to the device's public Pictures folder. onIntent reads the list, initView
 * builds the RecyclerView and its OrderAdapter, and initData passes the list to that adapter, so
 * initView has to run before initData. The right-hand bar text opens a consent dialog. Agreeing
 * asks for storage permissions through RxPermissions, and only when they are granted does
 * saveScreenshot draw the mConstraint layout into a file, add it to the gallery and ask the media
 * scanner to index it.
 */
package com.yf.module_app_generaluser.ui.activity.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log

import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.adapter.OrderAdapter
import com.yf.module_basetool.base.AbstractActivity
import com.yf.module_basetool.dialog.PolicyDialogFragment
import com.yf.module_basetool.utils.FileTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.generaluser.home.OrderItemBean

import app.account.OrderInfoPresenter
import app.branchbank.contract.OrderInfoView

import java.io.File
import java.io.FileOutputStream

import com.tbruyelle.rxpermissions2.RxPermissions

class OrderDetailActivity : AbstractActivity<OrderInfoPresenter>(), OrderInfoView {

    /**
     * Null until onIntent reads the "extra" parcelable list, and it stays null when the intent
     * carries no such key.
     */
    var extra: ArrayList<OrderItemBean>? = null

    var adapter: OrderAdapter? = null
    var dialogFragment: PolicyDialogFragment? = null

    private val permissionRequestCode = 1
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)


    override fun getLayoutId() = R.layout.activity_order_detail

    override fun onIntent() {
        super.onIntent()
        extra = intent.getParcelableArrayListExtra("extra")
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun initData() {
        // Depends on initRecyclerView having created the adapter first; with a null adapter the
        // safe call skips this line and no rows appear.
        adapter?.setNewData(extra)
    }

    override fun setRequestReturn(any: Any) {

    }

    override fun initBar() {
        mBarBuilder.setBack(true)
            .setIsRightText("保存")
            .setIsRightTextColor(R.color.black)
            .setOnNextListener {
                // The button never saves directly; it only opens the consent dialog, which in turn
                // requests the permissions.
                showPermissionDialog()
            }
            .build()
    }

    /**
     * 保存页面截图
     */
    fun saveScreenshot(activity: Activity): Boolean {
        val parentFile = File(FileTool.getRootPath().toString() + File.separator)
        if (!parentFile.exists()) {
            // mkdir creates only the last path segment, so it does nothing when a parent folder is
            // missing.
            parentFile.mkdir()
        }
        // 目标文件
        val file = File(getAlbumStorageDir("PicXpos").toString() + File.separator + System.currentTimeMillis() + ".jpg")
        // 获取屏幕的截图
        findViewById<ConstraintLayout>(R.id.mConstraint).isDrawingCacheEnabled = true
        // The cache has to be enabled and built before it is read. If drawingCache still comes
        // back null, compress throws inside the try and the method returns false.
        findViewById<ConstraintLayout>(R.id.mConstraint).buildDrawingCache()
        val drawingCache = findViewById<ConstraintLayout>(R.id.mConstraint).drawingCache

        // 保存图片
        try {
            val out = FileOutputStream(file)
            // The result of compress becomes the method's return value. PNG is lossless, so the
            // quality value of 80 has no effect.
            val compressed = drawingCache.compress(Bitmap.CompressFormat.PNG, 80, out)
            out.flush()
            out.close()
            // 插入系统相册
            try {
                // A failed gallery copy is only logged, so the scan broadcast and the return
                // still happen.
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    file.getAbsolutePath(),
                    null,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val uri = Uri.fromFile(file)
            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // later media scan.
            activity.applicationContext.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
            return compressed
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while writing the file returns false, so the caller shows no success
            // toast.
            return false
        }


    }


    /**
     * Returns Pictures/<albumName> on public external storage. mkdirs also returns false when the
     * folder already exists, so the error is logged on every call after the first, and the file is
     * returned in every case.
     */
    fun getAlbumStorageDir(albumName: String): File {
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ),
            albumName
        )
        if (!file.mkdirs()) {
            Log.e("PicKpos", "Directory not created")
        }
        return file
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        adapter = OrderAdapter()
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }

    /**
     * 权限提示框
     */
    fun showPermissionDialog() {
        // A new dialog instance is built on each tap and replaces the one stored in the field.
        dialogFragment = PolicyDialogFragment
            .newInstance(
                StringUtils.nullStrToEmpty("需要获取手机存储相关权限，用于保存签购单"), "同意"
            )

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialogFragment?.setDialogParams(true)
        dialogFragment?.setOnCancelClick(object : PolicyDialogFragment.OnCancelClick {
            override fun DialogCancel() {
                dialogFragment?.dismiss()
            }

            override fun DialogProtocol() {

            }

            override fun DialogOKNext() {
                // request emits true only when every listed permission is granted. The callback
                // may run after the dismiss call below has already closed the dialog.
                RxPermissions(this@OrderDetailActivity)
                    .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe { granted ->
                        if (granted) {
                            if (saveScreenshot(this@OrderDetailActivity)) {
                                ToastTool.showToastShort("截图成功")
                            }
                        } else {
                            ToastTool.showToastShort(resources.getString(R.string.common_permission_not))
                        }
                    }
                dialogFragment?.dismiss()
            }
        })
        dialogFragment?.show(transaction, "permission")
    }


}
