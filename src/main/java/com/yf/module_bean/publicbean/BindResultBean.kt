/*
 * Carries a single non-null isBind flag as the result of binding.
 */
package com.yf.module_bean.publicbean

class BindResultBean(

    var isBind: Boolean
)
