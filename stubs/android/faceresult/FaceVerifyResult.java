/*
 * Stand-in for the Tencent Cloud face SDK's result (imported under the renamed package
 * faceresult): whether the face check passed, and the error when it did not.
 */
package faceresult;

import java.io.Serializable;

/** Outcome of a verification. */
public class FaceVerifyResult implements Serializable {

    private final boolean success;
    private final String orderNo;
    private final FaceVerifyError error;

    public FaceVerifyResult(boolean success, String orderNo, FaceVerifyError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /** Null when successful. */
    public FaceVerifyError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "FaceVerifyResult{success=" + success + ", orderNo='" + orderNo + "', error=" + error + "}";
    }
}
