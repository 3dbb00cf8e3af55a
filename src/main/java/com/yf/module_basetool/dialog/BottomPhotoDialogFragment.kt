/*
 * A bottom-sheet dialog offers a scan row plus take-photo and choose-photo rows, forwarding each
 * tap to an OnCancelClick listener. The dialog type, read once in onCreateView, decides whether
 * the scan row and its divider appear. setDialogType must therefore be called before the view is
 * created. A reveal tap swaps the header rows for the photo options. onStart pins the window to
 * the bottom at full width with a transparent background.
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
import android.widget.LinearLayout
import android.widget.TextView
import com.yf.module_basetool.R

class BottomPhotoDialogFragment : DialogFragment() {
    private var type: String? = null //对话框type类型，

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle) //设置style
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.view_bottom_dialog, container, false)
        val llScanPhoto = view.findViewById<LinearLayout>(R.id.llScanPhoto)
        val viewLine2 = view.findViewById<View>(R.id.viewLine2)
        // The scan row shows only when type contains "scan". A null type, or one such as "photo",
        // hides the row and its divider.
        if (type?.contains("scan") == true) {
            llScanPhoto.visibility = View.VISIBLE
            viewLine2.visibility = View.VISIBLE
        } else {
            llScanPhoto.visibility = View.GONE
            viewLine2.visibility = View.GONE
        }
        // The reveal tap hides the upload-way title, the first divider and the recommendation
        // text. It also shows the photo rows and recolors the scan label to color_333333.
        view.findViewById<TextView>(R.id.tvShowOther).setOnClickListener { v -> //有此类型需要显示拍照和相册
            v.visibility = View.GONE
            view.findViewById<TextView>(R.id.tvTakePhoto).visibility = View.VISIBLE
            view.findViewById<View>(R.id.viewLine3).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvChoosePhoto).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvChooseUploadWay).visibility = View.GONE
            view.findViewById<View>(R.id.viewLine1).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvRecommend).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvScanPhoto).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.color_333333
                )
            )
        }
        // Captured so the cancel row's lambda can dismiss the dialog.
        val dialogFragment = this
        // The scan row sends ClickScanPic. Like the other rows, it does nothing when no listener
        // is set.
        llScanPhoto.setOnClickListener { v ->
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
        // Back and outside touches also close the dialog.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so its gravity and width are set here
        // rather than in onCreateView.
        val window: Window = dialog!!.window!!
        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Must be called before the dialog is shown, since type is read only while the view is built.
     */
    fun setDialogType(type: String) {
        this.type = type
    }


    //对话框点击
    internal var onCancelClick: OnCancelClick? = null

    /**
     * The listener is looked up when a row is tapped, so setting it after showing still takes
     * effect.
     */
    fun setOnCancelClick(onCancelClick: OnCancelClick) {
        this.onCancelClick = onCancelClick
    }

    interface OnCancelClick {
        fun ClickPhotoAlbum()
        fun ClickTakePicture()
        fun ClickScanPic()
    }

    companion object {
        /**
         * Returns a fragment with an empty argument bundle. The type and listener are supplied
         * through the setters.
         */
        fun newInstance(): BottomPhotoDialogFragment {
            val fragment = BottomPhotoDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
