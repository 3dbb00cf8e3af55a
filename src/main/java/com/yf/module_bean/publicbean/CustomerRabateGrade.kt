/*
 * Pairs a trade amount rule with its rebate amount, both as nullable strings.
 */
package com.yf.module_bean.publicbean

class CustomerRabateGrade {
    var tradeAmoutRule: String? = null
    var rebateAmount: String? = null
}
