/*
 * Stand-in for Tencent Youtu's liveness native interface (com.tencent.youtu.liveness); the real
 * one checks the licence in native code, which is not served. This one only checks the licence's
 * form: 0 when it is non-empty Base64 text, -1 when it is empty, -2 otherwise. It does not read
 * or verify the licence's content.
 */
package com.tencent.youtu.liveness;

import android.text.TextUtils;

/** Licence check of the liveness engine. */
public class YTCommonInterface {

    public static int initAuthByString(String licence, String extra) {
        if (TextUtils.isEmpty(licence)) {
            return -1;
        }
        return licence.trim().matches("[A-Za-z0-9+/\\s]+={0,2}") ? 0 : -2;
    }
}
