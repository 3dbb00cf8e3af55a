/*
 * Wraps a nullable list of OrderItemBean title and content rows.
 */
package com.yf.module_bean.generaluser.home

import java.util.ArrayList

class OrderInfoBean {
    var orderInfo: ArrayList<OrderItemBean>? = null
}
