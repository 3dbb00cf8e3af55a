/*
 * Pairs a picked list index with a branch bank name and interbank number.
 */
package com.yf.module_bean.publicbean

class SelectBranchBankBean(
    var position: Int, //选择索引
    var instName: String?,  //支行名
    var paybankNo: String?   //联行号
)
