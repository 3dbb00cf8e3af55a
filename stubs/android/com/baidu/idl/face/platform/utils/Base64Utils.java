/*
 * Stand-in for the Baidu face SDK's Base64Utils (com.baidu.idl.face.platform.utils), on top of
 * android.util.Base64.
 */
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

/** Base64 helpers. */
public class Base64Utils {

    /** Decodes str with android.util.Base64 flags (e.g. Base64.NO_WRAP). */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
