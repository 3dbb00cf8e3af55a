package com.yf.module_bean.publicbean

/**
 * Every field is nullable, yet the constructor still needs all seven values.
 */
class CardInfoBean(
    var name: String?,  //身份证名字
    var idCard: String?,   //身份证号
    var mAddress: String?,   //简单地址
    var expiryDateBegin: String?, //起始日期
    var expiryDateEnd: String?, //结束日期
    var frontPath: String?,   //正面图片路径
    var backPath: String?
)
