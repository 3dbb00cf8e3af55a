/*
 * Stand-in for the Tencent Cloud face SDK's Param (com.tencent.cloud.huiyansdkface.facelight.net
 * .model): the identifiers of the verification in progress, which the SDK's requests carry.
 * They are null, as no verification starts (faceverify.FaceVerifySdk refuses its licence);
 * facehelper.FaceHelper sets the recording's rotation.
 */
package com.tencent.cloud.huiyansdkface.facelight.net.model;

/** Identifiers of the current verification. */
public class Param {

    private static String rolateInfo;

    public static synchronized String getAppId() {
        return null;
    }

    public static synchronized String getVersion() {
        return null;
    }

    public static synchronized String getOrderNo() {
        return null;
    }

    public static synchronized String getCsrfToken() {
        return null;
    }

    /** Rotation of the recorded video in degrees, as a string. */
    public static synchronized String getRolateInfo() {
        return rolateInfo;
    }

    public static synchronized void setRolateInfo(String rolateInfo) {
        Param.rolateInfo = rolateInfo;
    }
}
