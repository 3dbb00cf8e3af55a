/*
 * Holds the name and number read from an identity card, both nullable.
 */
package com.yf.module_bean.publicbean

class IDCardInfoBean(
    var name: String?,  //身份证名字
    var idCard: String?   //身份证号
)
