/*
 * Holds one rebate row: order number, amount in yuan, and creation time.
 */
package com.yf.module_bean.publicbean

class FanLiItemBean(
    var orderNo: String,   //订单编号
    var rebateAmount: String,   //返利金额,单位：元
    var createTime: String
)
