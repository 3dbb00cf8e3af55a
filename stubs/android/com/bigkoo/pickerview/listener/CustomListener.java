/*
 * Stand-in for Android-PickerView: receives the app's own picker layout (setLayoutRes) once it is
 * inflated, so the app can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
