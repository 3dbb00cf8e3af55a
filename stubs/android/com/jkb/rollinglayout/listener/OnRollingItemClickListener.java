/*
 * Stand-in for RollingLayout (com.jkb.rollinglayout): told when the shown row is tapped.
 */
package com.jkb.rollinglayout.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnRollingItemClickListener {

    void onItemClick(View rootView, ViewGroup parent, int index);
}
