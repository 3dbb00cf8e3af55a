/*
 * Shows a dialog with no title, holding a phone number and two buttons, and passes each tap to the
 * OnCancelClick listener. The number travels through the fragment arguments: newInstance sets it
 * and onCreate reads it back, so it survives the fragment being recreated. The listener is a plain
 * field and does not survive recreation. With no listener set, either button only dismisses the
 * dialog.
 */
package com.yf.module_basetool.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yf.module_basetool.R;

/**
 * Asks whether to call a phone number (customer service): shows the number with "呼叫" and "取消";
 * the caller's OnCancelClick decides what each does (dial, or dismiss).
 */
public class CallPhoneDialogFragment extends DialogFragment {

    /**
     * Bundle key shared by newInstance and onCreate. Both must use the same key, or the number
     * reads back empty.
     */
    private static final String KEY_PHONE = "key_phone";

    private String phone;

    public OnCancelClick onCancelClick;

    /**
     * The two answers of the dialog.
     */
    public interface OnCancelClick {
        /**
         * "呼叫" was tapped; phone is the number shown.
         */
        void dialogPhone(String phone);

        /**
         * Cancel was tapped. The listener must dismiss the dialog itself, because this fragment
         * dismisses only when no listener is set.
         */
        void cancelPhone();
    }

    public static CallPhoneDialogFragment newInstance(String phone) {
        CallPhoneDialogFragment fragment = new CallPhoneDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A missing arguments bundle or key gives an empty string, so phone is never null when it
        // reaches dialogPhone.
        phone = getArguments() == null ? "" : getArguments().getString(KEY_PHONE, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_call_phone, container, false);
        ((TextView) view.findViewById(R.id.tv_call_phone_number)).setText(phone);
        view.findViewById(R.id.tv_call_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClick != null) {
                    // The dialog stays open here; closing it is left to the listener.
                    onCancelClick.dialogPhone(phone);
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_call_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClick != null) {
                    onCancelClick.cancelPhone();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }
}
