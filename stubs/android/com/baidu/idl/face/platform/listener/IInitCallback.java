/*
 * Stand-in for the Baidu face SDK's IInitCallback (com.baidu.idl.face.platform.listener): the
 * outcome of FaceSDKManager.initialize.
 */
package com.baidu.idl.face.platform.listener;

/** Callback of the SDK's initialization. */
public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
