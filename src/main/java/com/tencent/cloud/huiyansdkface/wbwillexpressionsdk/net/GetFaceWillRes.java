/*
 * Requests will-expression resources for the current order with an encrypted body. The URL carries
 * the app id, version and order number from the static Param state. An empty FaceWillResParam is
 * serialized to JSON and encrypted with aesKey. The ciphertext and the already encrypted key go
 * into an EnRequestParam body, and the reply is delivered asynchronously to resultCallback.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net;

import common.Encryptor;
import common.ErrorReporter;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request.FaceWillResParam;

import http.HttpClient;
import http.ResultCallback;

import json.JsonSerializer;

import filelog.FileLogger;

import java.io.Serializable;

/**
 * 获取意愿表达资源接口
 */
public class GetFaceWillRes {

    /**
     * aesKey encrypts the body here, while encryptedAESKey is passed through unchanged beside the
     * ciphertext; nothing is returned, since the outcome reaches resultCallback after enqueue.
     */
    public static void requestExec(final HttpClient client, String aesKey, String encryptedAESKey, final ResultCallback<GetFaceWillResResponse> resultCallback) {
        // Param values are read at call time, so Param must already hold the app id, version and
        // order number before this runs.
        String url = "api/asr/getWillResource?app_id=" + Param.getAppId()
                + "&version=" + Param.getVersion()
                + "&order_no=" + Param.getOrderNo();

        FaceWillResParam param = new FaceWillResParam();
        JsonSerializer js = new JsonSerializer();
        // The param object is serialized with no fields set by this method.
        String jsonStr = js.toJson(param);

        String encryJsonStr = null;
        try {
            encryJsonStr = Encryptor.encrypt(jsonStr, aesKey);
        }catch (Exception e) {
            e.printStackTrace();
            // An encryption failure is written to the file log and also sent to ErrorReporter
            // under a fixed event key.
            FileLogger.error("GetFaceWillRes", "encry request failed:" + e.toString());
            ErrorReporter.getInstance().report(null, "faceservice_data_serialize_encry_fail", "encry GetFaceWillRes failed!"+ e.toString(), null);
        }

        EnRequestParam enRequestParam = new EnRequestParam();
        enRequestParam.requestBody = encryJsonStr;
        enRequestParam.encryptedAESKey = encryptedAESKey;

        client.newRequest(url)
                .body(enRequestParam)
                .enqueue(resultCallback);
    }

    /**
     * Only these two fields make up the request body passed to body().
     */
    public static class EnRequestParam{
        public String requestBody;
        public String encryptedAESKey;
    }
    
    public static class GetFaceWillResResponse implements Serializable {
        public String code;
        public String msg;

        public String enMsg;
    }

}
