/*
 * Carries a single non-null isPress flag as a result value.
 */
package com.yf.module_bean.publicbean

class PressResultBean(

    var isPress: Boolean
)
