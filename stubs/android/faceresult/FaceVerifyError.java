/*
 * Stand-in for the Tencent Cloud face SDK's error (imported under the renamed package
 * faceresult): an error domain code such as "WBFaceErrorDomainParams" and a message.
 */
package faceresult;

import java.io.Serializable;

/** Why a verification failed. */
public class FaceVerifyError implements Serializable {

    /** The input data is missing or incomplete. */
    public static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    /** The check itself failed or was cancelled on the device. */
    public static final String DOMAIN_NATIVE_PROCESS = "WBFaceErrorDomainNativeProcess";

    private final String code;
    private final String message;

    public FaceVerifyError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FaceVerifyError{code='" + code + "', message='" + message + "'}";
    }
}
