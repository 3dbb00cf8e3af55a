/*
 * Stand-in for the Baidu face SDK's IntentUtils (com.baidu.idl.face.platform.ui.utils): holds the
 * captured image (a Base64 string) between the liveness screen and its caller, as it is too big
 * for an Intent.
 */
package com.baidu.idl.face.platform.ui.utils;

/** Process-wide holder of the last captured image. */
public class IntentUtils {

    private static final IntentUtils INSTANCE = new IntentUtils();

    private String bitmap;

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public synchronized String getBitmap() {
        return bitmap;
    }
}
