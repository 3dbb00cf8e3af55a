/*
 * Stand-in for the Tencent Cloud face verification SDK (imported under the renamed package
 * faceverify; the real SDK is not served, and its licence service is not reachable from this
 * host). startVerify always refuses the licence (InputData's keyLicence): it calls onError with
 * code "WBFaceErrorDomainLicence", on the calling thread, and no verification starts. getResult,
 * with no started verification, answers at once with a failed result.
 */
package faceverify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import facecallback.FaceVerifyCallback;
import faceconfig.WbFaceConfig;
import faceresult.FaceVerifyError;
import faceresult.FaceVerifyResult;

import java.io.Serializable;

/** Entry point of face verification. */
public class FaceVerifySdk {

    private static final FaceVerifySdk INSTANCE = new FaceVerifySdk();

    public static FaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void startVerify(Context context, Bundle bundle, FaceVerifyCallback callback) {
        callback.onError(new FaceVerifyError(FaceVerifyError.DOMAIN_LICENCE, "licence refused"));
    }

    /** The outcome of the started verification: there is none. */
    public void getResult(Activity activity, ResultListener listener) {
        listener.onFinish(new FaceVerifyResult(false, null,
                new FaceVerifyError(FaceVerifyError.DOMAIN_NATIVE_PROCESS, "刷脸未开始")));
    }

    /** Forgets the current verification (none is kept). */
    public void release() {
    }

    /** Receives the outcome of a verification. */
    public interface ResultListener {
        void onFinish(FaceVerifyResult result);
    }

    /** Identifiers of one verification, issued by the app's backend, and the SDK's licence. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final WbFaceConfig.WbFaceGrade grade;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         WbFaceConfig.WbFaceGrade grade, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.grade = grade;
            this.keyLicence = keyLicence;
        }
    }
}
