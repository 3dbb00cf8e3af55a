/*
 * Stand-in for the Baidu face SDK's FaceSDKManager (com.baidu.idl.face.platform): holds the face
 * config. There is no licence server here, so initialize always refuses the licence: it calls
 * initFailure at once on the calling thread, and the SDK stays uninitialised.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

/** Entry point of the face SDK. */
public class FaceSDKManager {

    /** Error code of a refused licence. */
    private static final int LICENSE_REFUSED = -10;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context, licenseId and licenseFileName are ignored, and initSuccess is never called.
     */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(LICENSE_REFUSED, "license refused");
        }
    }

    /** Never: the licence is always refused. */
    public boolean isInitialized() {
        return false;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig != null ? faceConfig : new FaceConfig();
    }
}
