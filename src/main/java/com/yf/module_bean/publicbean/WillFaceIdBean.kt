/*
 * Holds four nullable text values: sign, faceId, orderNo and nonce, each null until set.
 */
package com.yf.module_bean.publicbean

class WillFaceIdBean {
    var sign: String? = null
    var faceId: String? = null
    var orderNo: String? = null
    var nonce: String? = null
}
