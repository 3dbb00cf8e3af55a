/*
 * Stand-in for Android-PickerView: receives the selected position of each level (0 for a level
 * that is not used) when the options picker returns its data.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
