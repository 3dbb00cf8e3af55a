/*
 * Uploads face-capture videos and encrypted check metadata to obtain a face-compare result. The
 * request is built first on the given path, tagged with the order number, and given a timeout
 * parsed from requestCnt. FaceWillResultParam collects the check details, and each non-empty video
 * is attached as a multipart file. The param is then JSON-serialized and encrypted with aesKey.
 * The ciphertext, the encrypted key and values from Param (CSRF token, version, order number) are
 * posted, and the result goes to resultCallback.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net;

import common.Encryptor;
import common.ErrorReporter;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight.FlashReq;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request.FaceWillResultParam;

import http.HttpCallbacks;
import http.HttpClient;
import http.HttpRequest;

import json.JsonSerializer;

import filelog.FileLogger;

import java.io.Serializable;

/**
 * 获取活体对比结果接口
 */
public class GetWillFaceCompareResult {

    private static final String TAG = "GetWillFaceCompareResult";

    /**
     * requestCnt must be a decimal integer string such as "30", which becomes timeout(30); any
     * other text makes Integer.parseInt throw NumberFormatException before any request is built or
     * sent.
     */
    public static void requestExec(final HttpClient client, String path, String aesKey, String encryptedAESKey, String requestCnt, final byte[] ytVideo, final byte[] wbVideo,
                                   String videoMd5, String activeType, String luxJudge, FlashReq flashReqDTO,String answerAudio,
                                   final HttpCallbacks.Callback<GetWillFaceResultResponse> resultCallback){
        String url = path + "?Tag_orderNo=" + Param.getOrderNo();

        // The request is built before the payload exists because the video files are attached to
        // this object before post() is called.
        final HttpRequest request = client.newRequest(url)
                .timeout(Integer.parseInt(requestCnt))
                .build();

        FaceWillResultParam param = new FaceWillResultParam();
        param.activeType = activeType;
        param.luxJudge = luxJudge;
        param.flashReqDTO = flashReqDTO;
        param.videoMd5 = videoMd5;
        param.answerAudio = answerAudio;

        // A null or zero-length ytVideo is skipped and only logged, so the upload may carry zero,
        // one or two files.
        if(ytVideo != null && ytVideo.length != 0){
            FileLogger.info(TAG,"has ytVideo");
            request.addFile("videoFile", "videoFile", ytVideo, null);
        }else{
            FileLogger.info(TAG,"null ytVideo");
        }

        if(wbVideo != null && wbVideo.length != 0){
            // rotate is set only when wbVideo is attached, so the serialized JSON carries rotation
            // info only alongside that video.
            param.rotate = Param.getRolateInfo();
            request.addFile("wbVideo", "wbVideo", wbVideo, null);
            FileLogger.info(TAG,"has wbVideo:" + param.rotate);
        }else{
            FileLogger.info(TAG,"null wbVideo");
        }

        FileLogger.info(TAG,"param=" +param.toString());
        JsonSerializer js = new JsonSerializer();

        String encryJsonStr = null;
        try {
            // Serialization must stay after the video checks, or the rotate value set above would
            // be missing from the encrypted JSON.
            encryJsonStr = Encryptor.encrypt(js.toJson(param), aesKey);
        }catch (Exception e) {
            e.printStackTrace();
            FileLogger.error(TAG, "encry request failed:" + e.toString());
            ErrorReporter.getInstance().report(null, "faceservice_data_serialize_encry_fail", "encry GetFaceResult failed!"+ e.toString(), null);
        }

        EnRequestParam enRequestParam = new EnRequestParam();
        enRequestParam.requestBody = encryJsonStr;
        enRequestParam.encryptedAESKey = encryptedAESKey;

        request.post(enRequestParam)
                .enqueue(resultCallback);
    }

    /**
     * The body posted to the compare path; it carries the session values as well as the encrypted
     * payload.
     */
    public static class EnRequestParam{
        public String csrfToken;
        public String requestBody;
        public String version;
        public String orderNo;
        public String encryptedAESKey;

        /**
         * The CSRF token, version and order number are taken from Param when the object is
         * constructed, not when it is sent.
         */
        public EnRequestParam(){
            this.csrfToken = Param.getCsrfToken();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
        }
    }

    /**
     * Fields read from the compare response; enMsg sits beside the plain code and msg fields.
     */
    public static class GetWillFaceResultResponse implements Serializable {
        public String code;
        public String msg;
        public String debugMsg;

        public String enMsg;

    }
}
