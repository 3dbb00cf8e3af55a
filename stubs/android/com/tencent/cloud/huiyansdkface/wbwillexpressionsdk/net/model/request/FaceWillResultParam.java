/*
 * Stand-in for the Tencent Cloud face SDK's FaceWillResultParam (com.tencent.cloud.huiyansdkface
 * .wbwillexpressionsdk.net.model.request): the body of the will-compare result request, filled
 * field by field by the repo's GetWillFaceCompareResult.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request;

import com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight.FlashReq;

/** Body of the will-compare result request. */
public class FaceWillResultParam {
    public String activeType;
    public String luxJudge;
    public FlashReq flashReqDTO;
    public String videoMd5;
    public String answerAudio;
    public String rotate;

    @Override
    public String toString() {
        return "FaceWillResultParam{activeType='" + activeType + "', luxJudge='" + luxJudge
                + "', flashReqDTO=" + flashReqDTO + ", videoMd5='" + videoMd5
                + "', answerAudio=" + (answerAudio == null ? "null" : answerAudio.length() + " chars")
                + ", rotate='" + rotate + "'}";
    }
}
