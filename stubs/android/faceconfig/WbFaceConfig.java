/*
 * Stand-in for the Tencent Cloud face SDK's settings (imported under the renamed package
 * faceconfig; the real SDK is not served): the verification grade and the keys of the settings
 * Bundle given to faceverify.FaceVerifySdk.startVerify.
 */
package faceconfig;

/** Face verification settings. */
public class WbFaceConfig {

    /** Bundle key of the FaceVerifySdk.InputData. */
    public static final String INPUT_DATA = "inputData";
    /** Bundle key of the tip shown while the face is checked. */
    public static final String CUSTOMER_TIPS_LIVE = "customerTipsInLive";
    /** Bundle key of the long explanation shown before the check. */
    public static final String CUSTOMER_LONG_TIP = "customerLongTip";

    /** How the face is checked. */
    public enum WbFaceGrade {
        /** Liveness by graded actions, then comparison with the reference photo. */
        GRADE
    }
}
