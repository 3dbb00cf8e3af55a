/*
 * Builds the dialog's view from frag_rule_intro and wires its close text. The listener is read at
 * tap time, so it may be set before or after the dialog is shown.
 */
package com.yf.module_app_generaluser.ui.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yf.module_app_generaluser.R;

/**
 * Dialog that shows the rebate rules. Its close button calls the listener set with
 * setOnCloseListener (the host dismisses it there), or dismisses the dialog when none is set.
 */
public class RuleIntroFragment extends DialogFragment {

    /**
     * Told when the user taps the close button.
     */
    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener onCloseListener;

    /**
     * No arguments are set and the listener lives only in a field. A dialog the system recreates
     * therefore has no listener, and its close button falls back to dismiss().
     */
    public static RuleIntroFragment newInstance() {
        return new RuleIntroFragment();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rule_intro, container, false);
        view.findViewById(R.id.tv_rule_intro_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog is not dismissed here; the host must do it.
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }
}
