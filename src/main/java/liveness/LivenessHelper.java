/*
 * Loads the YTCommonLiveness native library when the class is initialised, then verify passes a
 * licence string to YTCommonInterface.initAuthByString and returns its int result.
 */
package liveness;

import com.tencent.youtu.liveness.YTCommonInterface;

public class LivenessHelper {

    static {
        System.loadLibrary("YTCommonLiveness");
    }

    public static int verify(String lic) {
        return YTCommonInterface.initAuthByString(lic, "");
    }
}
