/*
 * Stand-in for the Baidu face SDK's LivenessTypeEnum (com.baidu.idl.face.platform): the actions
 * a liveness check asks for.
 */
package com.baidu.idl.face.platform;

/** A liveness action. */
public enum LivenessTypeEnum {
    /**
     * Only three actions; the SDK's enum also has other head turns.
     */
    Eye,
    Mouth,
    HeadRight
}
