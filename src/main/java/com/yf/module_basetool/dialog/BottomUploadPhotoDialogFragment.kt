/*
 * A bottom-sheet dialog shows an upload sample whose title and image are chosen by imgType, above
 * scan, take-photo and choose-photo rows. The taps on those rows go to an OnCancelClick listener.
 * setDialogParams and setIntrodctionShow only store values that onCreateView reads once. They
 * therefore need to be called before the dialog is shown. onStart pins the window to the bottom at
 * full width with a transparent background.
 */
package com.yf.module_basetool.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yf.module_basetool.R

class BottomUploadPhotoDialogFragment : DialogFragment() {
    /**
     * A value of 1, 2 or 3 picks the ID-card portrait side, the ID-card emblem side, or the
     * settlement-card sample. A null value or any other number keeps the layout's own title and
     * image.
     */
    private var imgType: Int? = null

    //是否显示引导样例图片
    private var isShow = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle) //设置style
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.view_bottom_dialog_upload_photo, container, false)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val ivTipImg = view.findViewById<ImageView>(R.id.ivTipImg)
        val llShow = view.findViewById<LinearLayout>(R.id.llShow)
        // After setIntrodctionShow(false), llShow is hidden. When the flag is true, the layout's
        // own visibility for llShow is left unchanged.
        if (!isShow) {
            llShow.visibility = View.GONE
        }
        // For example, setDialogParams(2) reaches the second branch and shows the emblem-side
        // title with auth_tip_id_card_back.
        if (imgType != null && imgType == 1) {
            tvTitle.text = "身份证人像面证件上传示例"
            ivTipImg.setImageResource(R.drawable.auth_tip_id_card_front)
        } else if (imgType != null && imgType == 2) {
            tvTitle.text = "身份证国徽面证件上传示例"
            ivTipImg.setImageResource(R.drawable.auth_tip_id_card_back)
        } else if (imgType != null && imgType == 3) {
            tvTitle.text = "结算卡（含卡号）证件上传示例"
            ivTipImg.setImageResource(R.drawable.auth_tip_bank)
        }
        // The reveal tap shows the take-photo and choose-photo rows, hides the recommendation text
        // and recolors the scan label to color_333333. Unlike the other photo dialog, it leaves
        // the upload-way title visible.
        view.findViewById<TextView>(R.id.tvShowOther).setOnClickListener { v -> //有此类型需要显示拍照和相册
            v.visibility = View.GONE
            view.findViewById<TextView>(R.id.tvTakePhoto).visibility = View.VISIBLE
            view.findViewById<View>(R.id.viewLine3).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvChoosePhoto).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvRecommend).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvScanPhoto).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.color_333333
                )
            )
        }
        val dialogFragment = this
        // The scan row sends ClickScanPic. With no listener set, the tap does nothing.
        view.findViewById<LinearLayout>(R.id.llScanPhoto).setOnClickListener { v ->
            if (onCancelClick != null) {
                onCancelClick!!.ClickScanPic()
            }
        }
        view.findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener { v ->
            if (onCancelClick != null) {
                onCancelClick!!.ClickTakePicture()
            }
        }
        view.findViewById<TextView>(R.id.tvChoosePhoto).setOnClickListener { v ->
            if (onCancelClick != null) {
                onCancelClick!!.ClickPhotoAlbum()
            }
        }
        view.findViewById<TextView>(R.id.tvChooseCancel).setOnClickListener { dialogFragment.dismiss() }
        // Back and outside touches close the dialog as the cancel row does.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are changed in onStart, when the dialog's window already exists.
        val window: Window = dialog!!.window!!
        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    //设置证件上传的样例以及标题
    fun setDialogParams(type: Int) {
        // Stored for onCreateView. A later call has no effect on a view that is already built.
        imgType = type
    }

    /**
     * Read only in onCreateView. Passing false there hides llShow.
     */
    fun setIntrodctionShow(isShow: Boolean) {
        this.isShow = isShow
    }

    /**
     * Read on each tap, so a listener set after the dialog is shown still receives later taps.
     */
    internal var onCancelClick: OnCancelClick? = null

    fun setOnCancelClick(onCancelClick: OnCancelClick) {
        this.onCancelClick = onCancelClick
    }


    /**
     * This dialog invokes all three callbacks: scan, take-photo and album.
     */
    interface OnCancelClick {
        fun ClickPhotoAlbum()
        fun ClickTakePicture()
        fun ClickScanPic()
    }

    companion object {
        /**
         * Creates the fragment with empty arguments. All configuration arrives through the
         * setters.
         */
        fun newInstance(): BottomUploadPhotoDialogFragment {
            val fragment = BottomUploadPhotoDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
