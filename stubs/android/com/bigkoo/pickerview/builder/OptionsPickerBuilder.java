/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder: collects the options picker's settings
 * and builds the OptionsPickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    public int submitColor;
    public int cancelColor;
    public String titleText;
    public int layoutRes;
    public CustomListener customListener;
    public boolean isDialog;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        submitColor = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        cancelColor = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        titleText = textContentTitle;
        return this;
    }

    /** The app's own top-bar layout, handed to {@code listener} once inflated. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /**
     * The library declares {@code <T> OptionsPickerView<T> build()}; the app's Kotlin callers give
     * no type for T (they assign to OptionsPickerView<*> or cast), which only a raw result accepts.
     */
    @SuppressWarnings("rawtypes")
    public OptionsPickerView build() {
        return new OptionsPickerView<>(this);
    }
}
