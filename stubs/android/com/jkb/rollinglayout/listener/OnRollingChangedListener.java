/*
 * Stand-in for RollingLayout (com.jkb.rollinglayout): told when the layout rolls on; rootView is
 * the row that now shows item nextNumIndex.
 */
package com.jkb.rollinglayout.listener;

import android.view.View;

public interface OnRollingChangedListener {

    void onRollingChanged(View rootView, int nextNumIndex, int currNumIndex);
}
