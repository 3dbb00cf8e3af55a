/*
 * Stand-in for the Baidu face SDK's DensityUtils (com.baidu.idl.face.platform.utils): dp to
 * pixels for the screen's density.
 */
package com.baidu.idl.face.platform.utils;

import android.content.Context;

/** Screen density helpers. */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
