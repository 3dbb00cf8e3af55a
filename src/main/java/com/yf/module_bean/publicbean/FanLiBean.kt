/*
 * Holds one page of rebate items along with page counters, rebate totals and a state code.
 */
package com.yf.module_bean.publicbean

import java.util.ArrayList

class FanLiBean(
    var totalPage: Int,
    var currentPage: Int,
    var resultList: ArrayList<FanLiItemBean>,
    var rebateAmountAll: String,
    var rebateAmountRemain: String,
    var state: Int
)
