/*
 * Stand-in for the Baidu face SDK's FaceSDKManager (com.baidu.idl.face.platform): holds the face
 * config and "initializes" the SDK. There is no licence server or native engine here: initialize
 * succeeds when given a context and a licence id, and calls back at once on the calling thread.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.idl.face.platform.listener.IInitCallback;

/** Entry point of the face SDK. */
public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (context == null) {
            initialized = false;
            if (callback != null) {
                callback.initFailure(-1, "context is null");
            }
        } else if (TextUtils.isEmpty(licenseId)) {
            initialized = false;
            if (callback != null) {
                callback.initFailure(-2, "license id is empty");
            }
        } else {
            initialized = true;
            if (callback != null) {
                callback.initSuccess();
            }
        }
    }

    /** Whether the last initialize succeeded. */
    public boolean isInitialized() {
        return initialized;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig != null ? faceConfig : new FaceConfig();
    }
}
