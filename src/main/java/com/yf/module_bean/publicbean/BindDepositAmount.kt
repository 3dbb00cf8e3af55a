/*
 * Carries one nullable Int deposit amount, which is null when absent.
 */
package com.yf.module_bean.publicbean

class BindDepositAmount {
    var depositAmount: Int?=null
}
