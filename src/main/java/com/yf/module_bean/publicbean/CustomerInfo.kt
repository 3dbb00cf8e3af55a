/*
 * Holds a customer's number, name, mobile, creation time, address, and province, city and area ids
 * with their names. Every field is nullable and starts as null.
 */
package com.yf.module_bean.publicbean

class CustomerInfo {
    var customerNo: String? = null
    var customerName: String? = null
    var mercAreaId: String? = null
    var mercAreaName: String? = null
    var mercCityName: String? = null
    var mercCityId: String? = null
    var mercProvId: String? = null
    var mercProvName: String? = null
    var mercAddress: String? = null
    var createTime: String? = null
    var mobile: String? = null
}
