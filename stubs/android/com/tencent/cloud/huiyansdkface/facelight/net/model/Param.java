/*
 * Stand-in for the Tencent Cloud face SDK's Param (com.tencent.cloud.huiyansdkface.facelight.net
 * .model): the identifiers of the verification in progress, which the SDK's requests carry.
 * faceverify.FaceVerifySdk fills them when a verification starts; facehelper.FaceHelper sets the
 * recording's rotation.
 */
package com.tencent.cloud.huiyansdkface.facelight.net.model;

/** Identifiers of the current verification. */
public class Param {

    private static String appId;
    private static String version;
    private static String orderNo;
    private static String csrfToken;
    private static String rolateInfo;

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized void setAppId(String appId) {
        Param.appId = appId;
    }

    public static synchronized String getVersion() {
        return version;
    }

    public static synchronized void setVersion(String version) {
        Param.version = version;
    }

    public static synchronized String getOrderNo() {
        return orderNo;
    }

    public static synchronized void setOrderNo(String orderNo) {
        Param.orderNo = orderNo;
    }

    public static synchronized String getCsrfToken() {
        return csrfToken;
    }

    public static synchronized void setCsrfToken(String csrfToken) {
        Param.csrfToken = csrfToken;
    }

    /** Rotation of the recorded video in degrees, as a string. */
    public static synchronized String getRolateInfo() {
        return rolateInfo;
    }

    public static synchronized void setRolateInfo(String rolateInfo) {
        Param.rolateInfo = rolateInfo;
    }
}
