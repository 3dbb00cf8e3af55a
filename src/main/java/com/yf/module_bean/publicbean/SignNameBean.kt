/*
 * Carries a single non-null flag telling whether signing succeeded.
 */
package com.yf.module_bean.publicbean

class SignNameBean(

    var isSuccessSign: Boolean
)
