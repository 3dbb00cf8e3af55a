/*
 * Shows a confirmation dialog with two titles and two buttons, whose texts arrive as fragment
 * arguments from one of the newInstance factories. onCreate copies those arguments into static
 * fields, so every instance of the class shares the values. onCreateView reads those fields to
 * hide the empty views and fill the rest. It then applies extra styling picked by the type string.
 * Button taps go only to the OnCancelClick listener attached with setOnCancelClick; the dialog
 * dismisses itself only when its root view is tapped.
 */
package com.yf.module_basetool.dialog;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import c0.DimenUtil;

import com.yf.module_basetool.R;
import com.yf.module_basetool.utils.DataTool;

public class CommonSystemDialogFragment extends DialogFragment {
    /**
     * Bundle keys: each newInstance writes under them and onCreate reads back under them, so both
     * sides must keep using the same key strings.
     */
    private static String mFirstTitle = "firstTitle";
    private static String mSecondTitle = "secondTitle";
    private static String mBtnLeft = "mBtnLeftStr";
    private static String mBtnRight = "mBtnRightStr";
    private static String mIsCancel = "mIsCancelableStr";

    /**
     * These four fields and mIsCancelable are static, so each onCreate overwrites them for all
     * instances, and onCreateView shows whatever the latest onCreate stored.
     */
    private static String mFirstTitleStr;
    private static String mSecondTitleStr;
    private static String mBtnLeftStr;
    private static String mBtnRightStr;
    private static String mKeyType = "key_type";
    private static boolean mIsCancelable = true;
    /**
     * Picks the styling in onCreateView. "hexiao", "cloud_tip", "exitKaiHu" and "cash_tip" are
     * checked there; null or any other value keeps the layout defaults.
     */
    private String type;

    public OnCancelClick onCancelClick;

    /**
     * No cancel flag is stored here. onCreate then reads the flag as true, which matches the
     * setCancelable(true) call below.
     */
    public static CommonSystemDialogFragment newInstance(String one, String two,
                                                         String btnLeft, String btnRight) {
        CommonSystemDialogFragment mHomePageDialogOneFragment = new CommonSystemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(mFirstTitle, one);
        bundle.putString(mSecondTitle, two);
        bundle.putString(mBtnLeft, btnLeft);
        bundle.putString(mBtnRight, btnRight);

        mHomePageDialogOneFragment.setArguments(bundle);
        mHomePageDialogOneFragment.setCancelable(true);
        return mHomePageDialogOneFragment;
    }

    /**
     * The only factory that stores the cancel flag; onCreate passes it on to setCancelable.
     */
    public static CommonSystemDialogFragment newInstance(String one, String two,
                                                         String btnLeft, String btnRight, boolean isCancel) {
        CommonSystemDialogFragment mHomePageDialogOneFragment = new CommonSystemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(mFirstTitle, one);
        bundle.putString(mSecondTitle, two);
        bundle.putString(mBtnLeft, btnLeft);
        bundle.putString(mBtnRight, btnRight);
        bundle.putBoolean(mIsCancel, isCancel);

        mHomePageDialogOneFragment.setArguments(bundle);
        return mHomePageDialogOneFragment;
    }


    /**
     * Stores the styling type. The cancel flag is left out, so the dialog stays cancelable.
     */
    public static CommonSystemDialogFragment newInstance(String one, String two,
                                                         String btnLeft, String btnRight, String keyType) {
        CommonSystemDialogFragment mHomePageDialogOneFragment = new CommonSystemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(mFirstTitle, one);
        bundle.putString(mSecondTitle, two);
        bundle.putString(mBtnLeft, btnLeft);
        bundle.putString(mBtnRight, btnRight);
        bundle.putString(mKeyType, keyType);
        mHomePageDialogOneFragment.setArguments(bundle);
        return mHomePageDialogOneFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.myFragmentDialogStyle);
        // Falls back to true when the flag is absent. getArguments is dereferenced without a
        // check, so the fragment must be built through a newInstance factory.
        mIsCancelable = getArguments().getBoolean(mIsCancel, true);
        setCancelable(mIsCancelable);
        mFirstTitleStr = getArguments().getString(mFirstTitle);
        mSecondTitleStr = getArguments().getString(mSecondTitle);
        mBtnLeftStr = getArguments().getString(mBtnLeft);
        mBtnRightStr = getArguments().getString(mBtnRight);
        // type is read back from the key_type argument, which setDialogType also writes.
        type = getArguments().getString(mKeyType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tapping the root view dismisses the dialog. The two buttons below only notify the
        // callback and leave it open.
        View view = inflater.inflate(R.layout.dialog_common_system, container, false);
        view.setOnClickListener(v -> {
            dismiss();
            getDialog();
        });

        TextView firstTitleTextView = (TextView) view.findViewById(R.id.tv_dialog_sing_out_first_title);
        TextView secondTitleTextView = (TextView) view.findViewById(R.id.tv_dialog_sing_out_second_title);

        // Lets a long second title scroll inside its TextView.
        secondTitleTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView tvLeft = (TextView) view.findViewById(R.id.dia_sign_out_no);//取消，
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
            // The second title is parsed as HTML, so callers can pass markup. The two-argument
            // fromHtml exists from API 24 (N); older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                secondTitleTextView.setText(Html.fromHtml(mSecondTitleStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                secondTitleTextView.setText(Html.fromHtml(mSecondTitleStr));
            }
        }

        // For these three types the second title gets 18dp side and 17dp top/bottom padding and a
        // gray, bold, 16sp font. cloud_tip puts color_3854a2 on the right button; the other two
        // types put it on the left one.
        if ("hexiao".equals(type) || "cloud_tip".equals(type) || "exitKaiHu".equals(type)) {
            secondTitleTextView.setPadding(DimenUtil.dp2px(getActivity(), 18),
                    DimenUtil.dp2px(getActivity(), 17),
                    DimenUtil.dp2px(getActivity(), 18),
                    DimenUtil.dp2px(getActivity(), 17));
            secondTitleTextView.setTextColor(getResources().getColor(R.color.text_menu_gray));
            secondTitleTextView.setTextSize(16);
            secondTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            if ("cloud_tip".equals(type)) {
                tvRogiht.setTextColor(getResources().getColor(R.color.color_3854a2));
                tvRogiht.setTextSize(17);

                tvLeft.setTextColor(getResources().getColor(R.color.public_color_black3));
                tvLeft.setTextSize(17);
            } else {
                tvRogiht.setTextColor(getResources().getColor(R.color.public_color_black3));
                tvRogiht.setTextSize(17);

                tvLeft.setTextColor(getResources().getColor(R.color.color_3854a2));
                tvLeft.setTextSize(17);
            }

        }

        // Hiding either button also hides the divider. For example, left text null and right text
        // "OK" leaves one button and no divider.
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

        // Runs after the empty-text checks, so its fixed labels win. The left button is shown even
        // when no left text was given, but the divider hidden by the earlier check stays hidden.
        if ("cash_tip".equals(type)) {
            secondTitleTextView.setGravity(Gravity.LEFT);
            tvRogiht.setText("继续申请提现");
            tvRogiht.setTextSize(14);
            secondTitleTextView.setTextSize(16);
            firstTitleTextView.setPadding(DimenUtil.dp2px(getActivity(), 0),
                    DimenUtil.dp2px(getActivity(), 10),
                    DimenUtil.dp2px(getActivity(), 0),
                    DimenUtil.dp2px(getActivity(), 0));
            secondTitleTextView.setPadding(DimenUtil.dp2px(getActivity(), 18),
                    DimenUtil.dp2px(getActivity(), 17),
                    DimenUtil.dp2px(getActivity(), 18),
                    DimenUtil.dp2px(getActivity(), 17));
            secondTitleTextView.setTextColor(getResources().getColor(R.color.public_color_gray3));
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText("取消");
            tvLeft.setTextSize(14);
            tvLeft.setTextColor(getResources().getColor(R.color.public_color_black3));
            tvRogiht.setTextColor(getResources().getColor(R.color.color_2d4996));
        }

        // When no listener is attached, taps on either button do nothing.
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
        return view;
    }

    /**
     * Also writes the type into the arguments, so onCreate restores it when the fragment is
     * recreated. Arguments must already exist, so call this on an instance from newInstance and
     * before onCreateView runs.
     */
    public void setDialogType(String type) {
        this.type = type;
        getArguments().putString(mKeyType, type);
    }

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    /**
     * cancelOk is fired by the right button and cancelNo by the left one.
     */
    public interface OnCancelClick {
        void cancelOk();

        void cancelNo();
    }

}
