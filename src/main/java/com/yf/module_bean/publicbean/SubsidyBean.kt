/*
 * Holds one page of subsidy records, with page counters and a summed share amount.
 */
package com.yf.module_bean.publicbean

import java.util.ArrayList

class SubsidyBean(
    var totalPage: Int,
    var currentPage: Int,
    var activityList: ArrayList<SubsidyItemBean>,
    var sumShareAmount: Double
)
