/*
 * Stand-in for the Tencent Cloud face verification SDK (imported under the renamed package
 * faceverify; the real SDK is not served, and its service is not reachable from this host).
 * startVerify checks the InputData in the Bundle (key "inputData"): if it is missing or a field
 * the service needs is empty it calls onError with code "WBFaceErrorDomainParams"; otherwise it
 * records the verification's identifiers in Param and calls onStart, on the calling thread.
 * getResult then opens FaceVerifyActivity, where the person (or a test) plays the face check,
 * and hands its outcome to the listener once. getResult without a started verification answers
 * at once with a failed result.
 */
package faceverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;

import facecallback.FaceVerifyCallback;
import faceconfig.WbFaceConfig;
import faceresult.FaceVerifyError;
import faceresult.FaceVerifyResult;

import java.io.Serializable;
import java.util.UUID;

/** Entry point of face verification. */
public class FaceVerifySdk {

    private static final FaceVerifySdk INSTANCE = new FaceVerifySdk();

    private Bundle settings;
    private InputData inputData;
    private ResultListener resultListener;

    public static FaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public synchronized void startVerify(Context context, Bundle bundle, FaceVerifyCallback callback) {
        Object data = bundle == null ? null : bundle.getSerializable(WbFaceConfig.INPUT_DATA);
        String problem = null;
        if (context == null) {
            problem = "context is null";
        } else if (!(data instanceof InputData)) {
            problem = "inputData is missing";
        } else {
            problem = ((InputData) data).missingField();
        }
        if (problem != null) {
            callback.onError(new FaceVerifyError(FaceVerifyError.DOMAIN_PARAMS, problem));
            return;
        }
        settings = new Bundle(bundle);
        inputData = (InputData) data;
        Param.setAppId(inputData.openApiAppId);
        Param.setVersion(inputData.openApiAppVersion);
        Param.setOrderNo(inputData.agreementNo);
        Param.setCsrfToken(UUID.randomUUID().toString());
        callback.onStart();
    }

    /** Opens the face check screen; its outcome goes to listener. */
    public void getResult(Activity activity, ResultListener listener) {
        synchronized (this) {
            if (inputData != null && activity != null) {
                resultListener = listener;
                activity.startActivity(new Intent(activity, FaceVerifyActivity.class));
                return;
            }
        }
        listener.onFinish(new FaceVerifyResult(false, null,
                new FaceVerifyError(FaceVerifyError.DOMAIN_NATIVE_PROCESS, "刷脸未开始")));
    }

    /** Forgets the current verification. */
    public synchronized void release() {
        settings = null;
        inputData = null;
        resultListener = null;
    }

    synchronized Bundle getSettings() {
        return settings;
    }

    synchronized String getOrderNo() {
        return inputData == null ? null : inputData.agreementNo;
    }

    /** Hands the outcome to the waiting listener, once. */
    void deliver(FaceVerifyResult result) {
        ResultListener listener;
        synchronized (this) {
            listener = resultListener;
            resultListener = null;
        }
        if (listener != null) {
            listener.onFinish(result);
        }
    }

    /** Receives the outcome of a verification. */
    public interface ResultListener {
        void onFinish(FaceVerifyResult result);
    }

    /** Identifiers of one verification, issued by the app's backend. */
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

        /** The first required field that is empty, or null. */
        String missingField() {
            if (TextUtils.isEmpty(faceId)) {
                return "faceId is empty";
            } else if (TextUtils.isEmpty(agreementNo)) {
                return "orderNo is empty";
            } else if (TextUtils.isEmpty(openApiAppId)) {
                return "appId is empty";
            } else if (TextUtils.isEmpty(openApiAppVersion)) {
                return "version is empty";
            } else if (TextUtils.isEmpty(openApiNonce)) {
                return "nonce is empty";
            } else if (TextUtils.isEmpty(openApiUserId)) {
                return "userId is empty";
            } else if (TextUtils.isEmpty(openApiSign)) {
                return "sign is empty";
            } else if (grade == null) {
                return "grade is empty";
            }
            return null;
        }
    }
}
