/*
 * Stand-in for the Tencent Cloud face SDK's login callback (imported under the renamed package
 * facecallback): the outcome of faceverify.FaceVerifySdk.startVerify.
 */
package facecallback;

import faceresult.FaceVerifyError;

/** Callback of starting a verification. */
public interface FaceVerifyCallback {
    /** The verification could not start, e.g. code "WBFaceErrorDomainLicence" for a refused licence. */
    void onError(FaceVerifyError faceVerifyError);

    /** The verification started; ask FaceVerifySdk.getResult for its outcome. */
    void onStart();
}
