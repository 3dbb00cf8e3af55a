/*
 * A bottom-sheet dialog first shows a single option. Tapping it reveals take-photo and
 * choose-photo rows and forwards their taps to an OnCancelClick listener. onCreate applies the
 * sheet style, onCreateView inflates and wires the rows, and onStart pins the window to the bottom
 * at full width. The listener is read at tap time, so it may be set with setOnCancelClick at any
 * point before a row is tapped.
 */
package com.yf.module_basetool.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.yf.module_basetool.R

class BottomCallPhoneDialogFragment : DialogFragment() {
    private var type: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle) //设置style
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.callphone_bottom_dialog, container, false)
        view.findViewById<TextView>(R.id.tvShowOther).setOnClickListener { v -> //有此类型需要显示拍照和相册
            v.visibility = View.GONE
            view.findViewById<TextView>(R.id.tvTakePhoto).visibility = View.VISIBLE
            view.findViewById<View>(R.id.viewLine3).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvChoosePhoto).visibility = View.VISIBLE
        }
        // Keeps a reference to the fragment so the cancel row's lambda can dismiss it.
        val dialogFragment = this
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
        // The dialog can be closed by back or by touching outside it, as well as by the cancel
        // row.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window is adjusted in onStart, since the dialog and its window must already exist
        // for their attributes to be changed.
        val window: Window = dialog!!.window!!
        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // A transparent window background leaves only the inflated layout visible against the
        // screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setDialogType(type: String) {
        this.type = type
    }

    /**
     * Set through setOnCancelClick. Each tap checks it for null before calling it.
     */
    internal var onCancelClick: OnCancelClick? = null
    fun setOnCancelClick(onCancelClick: OnCancelClick) {
        this.onCancelClick = onCancelClick
    }

    /**
     * This dialog calls only ClickPhotoAlbum and ClickTakePicture, so an implementation's
     * ClickScanPic is never reached from here.
     */
    interface OnCancelClick {
        fun ClickPhotoAlbum()
        fun ClickTakePicture()
        fun ClickScanPic()
    }

    companion object {
        /**
         * The bundle is left empty. Configuration comes only through the setters after creation.
         */
        fun newInstance(): BottomCallPhoneDialogFragment {
            val fragment = BottomCallPhoneDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
