/*
 * Stand-in for the Tencent Cloud face SDK's FlashReq (com.tencent.cloud.huiyansdkface.facelight
 * .net.model.request.actlight): the light-flash data of a check, sent as part of a result
 * request. The repo's SDK copies only pass it along, so it carries no fields of its own.
 */
package com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight;

import java.io.Serializable;

/** Light-flash data of a check. */
public class FlashReq implements Serializable {
}
