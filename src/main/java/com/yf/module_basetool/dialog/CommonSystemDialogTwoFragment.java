/*
 * Shows a variant of the confirmation dialog with a header image and an extra close icon. Titles,
 * button labels, an int background value and an optional cancel flag travel in the fragment
 * arguments. onCreate copies them into static fields that all instances share, and onCreateView
 * reads those fields to fill or hide the views. The type string comes only from setDialogType and
 * lives in an instance field. The left button, right button and close icon report to an
 * OnCancelClick listener, and the icon fires the same cancelNo as the left button.
 */
package com.yf.module_basetool.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.module_basetool.R;
import com.yf.module_basetool.utils.DataTool;

public class CommonSystemDialogTwoFragment extends DialogFragment {
    private static String mFirstTitle = "firstTitle";
    private static String mSecondTitle = "secondTitle";
    private static String mBtnLeft = "mBtnLeftStr";
    private static String mBtnRight = "mBtnRightStr";
    private static String mIsCancel = "mIsCancelableStr";
    private static String mContentBg = "contentBg";

    private static String mFirstTitleStr;
    private static String mSecondTitleStr;
    private static String mBtnLeftStr;
    private static String mBtnRightStr;
    /**
     * Read in onCreate with getInt; both factories always store this key.
     */
    private static int mContentBgStr;
    /**
     * Static like the text fields above, so each onCreate overwrites them for every instance.
     */
    private static boolean mIsCancelable = true;
    /**
     * Not saved in the arguments, so a recreated fragment starts with null here.
     */
    private String type;

    public OnCancelClick onCancelClick;

    /**
     * Leaves out the cancel flag, so onCreate's default of true keeps the dialog cancelable.
     */
    public static CommonSystemDialogTwoFragment newInstance(String one, String two,
                                                            String btnLeft, String btnRight, int contentBg) {
        CommonSystemDialogTwoFragment mHomePageDialogOneFragment = new CommonSystemDialogTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(mFirstTitle, one);
        bundle.putString(mSecondTitle, two);
        bundle.putString(mBtnLeft, btnLeft);
        bundle.putString(mBtnRight, btnRight);
        bundle.putInt(mContentBg, contentBg);

        mHomePageDialogOneFragment.setArguments(bundle);
        mHomePageDialogOneFragment.setCancelable(true);
        return mHomePageDialogOneFragment;
    }

    /**
     * Stores the cancel flag, which onCreate passes on to setCancelable.
     */
    public static CommonSystemDialogTwoFragment newInstance(String one, String two,
                                                            String btnLeft, String btnRight, boolean isCancel, int contentBg) {
        CommonSystemDialogTwoFragment mHomePageDialogOneFragment = new CommonSystemDialogTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(mFirstTitle, one);
        bundle.putString(mSecondTitle, two);
        bundle.putString(mBtnLeft, btnLeft);
        bundle.putString(mBtnRight, btnRight);
        bundle.putBoolean(mIsCancel, isCancel);
        bundle.putInt(mContentBg, contentBg);

        mHomePageDialogOneFragment.setArguments(bundle);
        return mHomePageDialogOneFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.myFragmentDialogStyle);
        // Falls back to true when the flag is absent. getArguments must be non-null, so build the
        // fragment through newInstance.
        mIsCancelable = getArguments().getBoolean(mIsCancel, true);
        setCancelable(mIsCancelable);
        mFirstTitleStr = getArguments().getString(mFirstTitle);
        mSecondTitleStr = getArguments().getString(mSecondTitle);
        mBtnLeftStr = getArguments().getString(mBtnLeft);
        mBtnRightStr = getArguments().getString(mBtnRight);
        mContentBgStr = getArguments().getInt(mContentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_system_two, container, false);
        // Tapping the root view dismisses the dialog; the buttons and close icon only notify the
        // callback.
        view.setOnClickListener(v -> {
            dismiss();
            getDialog();
        });

        ImageView ivHead = (ImageView) view.findViewById(R.id.ivHead);

        TextView firstTitleTextView = (TextView) view.findViewById(R.id.tv_dialog_sing_out_first_title);
        TextView secondTitleTextView = (TextView) view.findViewById(R.id.tv_dialog_sing_out_second_title);

        secondTitleTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView tvLeft = (TextView) view.findViewById(R.id.dia_sign_out_no);//取消，
        ImageView ivCancle = (ImageView) view.findViewById(R.id.ivCancle);//取消

        TextView tvRogiht = (TextView) view.findViewById(R.id.dia_sign_out_ok);//确定
        View line = view.findViewById(R.id.dia_sign_out_divider);//分割线

        if (DataTool.isEmpty(mFirstTitleStr)) {
            firstTitleTextView.setVisibility(View.GONE);
        } else {
            firstTitleTextView.setVisibility(View.VISIBLE);
            firstTitleTextView.setText(mFirstTitleStr);
        }

        if (DataTool.isEmpty(mSecondTitleStr)) {
            secondTitleTextView.setVisibility(View.GONE);
        } else {
            secondTitleTextView.setVisibility(View.VISIBLE);
            // Unlike CommonSystemDialogFragment, the second title is set as plain text with no
            // HTML parsing.
            secondTitleTextView.setText(mSecondTitleStr);
        }
        if("cancle".equals(type)){
            tvLeft.setVisibility(View.GONE);
        }else{
            tvLeft.setVisibility(View.VISIBLE);
        }
        // Hiding either button also hides the divider between them.
        if (DataTool.isEmpty(mBtnLeftStr)) {
            tvLeft.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(mBtnLeftStr);
        }
        if (DataTool.isEmpty(mBtnRightStr)) {
            tvRogiht.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            tvRogiht.setVisibility(View.VISIBLE);
            tvRogiht.setText(mBtnRightStr);
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClick != null) onCancelClick.cancelNo();
            }
        });
        tvRogiht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClick != null) onCancelClick.cancelOk();
            }
        });
        // The close icon fires cancelNo just like the left button, so a listener cannot tell the
        // two apart.
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClick != null) onCancelClick.cancelNo();
            }
        });

        return view;
    }

    //设置type类型（"cancle"时不显示取消按钮）
    public void setDialogType(String type) {
        // Only sets the field; it must be called before onCreateView to take effect.
        this.type = type;
    }

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public interface OnCancelClick {
        void cancelOk();

        void cancelNo();
    }
}
