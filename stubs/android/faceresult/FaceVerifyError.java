/*
 * Stand-in for the Tencent Cloud face SDK's error (imported under the renamed package
 * faceresult): an error domain code such as "WBFaceErrorDomainLicence" and a message.
 */
package faceresult;

import java.io.Serializable;

/** Why a verification failed. */
public class FaceVerifyError implements Serializable {

    /** The SDK's licence is refused. */
    public static final String DOMAIN_LICENCE = "WBFaceErrorDomainLicence";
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
