/*
 * Stand-in for the Tencent Cloud face SDK's settings (imported under the renamed package
 * faceconfig; the real SDK is not served): the verification grade.
 */
package faceconfig;

/** Face verification settings. */
public class WbFaceConfig {

    /** How the face is checked. */
    public enum WbFaceGrade {
        /** Liveness by graded actions, then comparison with the reference photo. */
        GRADE
    }
}
