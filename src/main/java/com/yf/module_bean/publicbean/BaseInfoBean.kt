/*
 * Wraps a single nullable CustomerInfo record, which is null until assigned.
 */
package com.yf.module_bean.publicbean

class BaseInfoBean {
    var customerInfo: CustomerInfo? = null
}
