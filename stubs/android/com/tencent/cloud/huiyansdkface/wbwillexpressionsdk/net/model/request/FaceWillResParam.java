/*
 * Stand-in for the Tencent Cloud face SDK's FaceWillResParam (com.tencent.cloud.huiyansdkface
 * .wbwillexpressionsdk.net.model.request): the body of the will-resource request. The request's
 * identifiers travel in its URL, so the body carries no fields (it serializes as "{}").
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request;

/** Body of the will-resource request. */
public class FaceWillResParam {
}
