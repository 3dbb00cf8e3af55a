/*
 * Holds one address change entry with its audit state, remarks and times. All fields are nullable.
 */
package com.yf.module_bean.publicbean

class CusModifyLogBeanItem {
    var createTime: String? = null
    var mercAddress: String? = null
    var auditRemarks: String? = null
    var auditState: Int? = null
    var auditTime: String? = null
    var mercProvName: String? = null
    var mercCityName: String? = null

}
