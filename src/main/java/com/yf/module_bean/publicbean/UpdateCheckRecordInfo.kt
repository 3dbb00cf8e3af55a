/*
 * Wraps a list of check record items, which stays null until assigned.
 */
package com.yf.module_bean.publicbean

import java.util.ArrayList

class UpdateCheckRecordInfo {
    var resultList: ArrayList<CheckRecordItemBean>? = null

}
