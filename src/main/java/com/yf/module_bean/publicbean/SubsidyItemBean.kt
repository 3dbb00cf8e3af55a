/*
 * Carries one record's share amount and its creation time, kept as text.
 */
package com.yf.module_bean.publicbean

class SubsidyItemBean(
    var shareAmount: Double,
    var createTime: String
)
