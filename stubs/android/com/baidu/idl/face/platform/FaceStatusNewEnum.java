/*
 * Stand-in for the Baidu face SDK's FaceStatusNewEnum (com.baidu.idl.face.platform): the states
 * a liveness check reports through FaceLivenessActivity.onLivenessCompletion.
 */
package com.baidu.idl.face.platform;

/** State of a liveness check. */
public enum FaceStatusNewEnum {
    /** All actions were done; the best images come with this state. */
    OK,
    /** The person is asked to blink. */
    FaceLivenessActionTypeLiveEye,
    /** The person is asked to open the mouth. */
    FaceLivenessActionTypeLiveMouth,
    /** The person is asked to turn the head right. */
    FaceLivenessActionTypeLiveYawRight,
    /** The check ran out of time (FaceConfig.getTimeDetectModule). */
    DetectRemindCodeTimeout
}
