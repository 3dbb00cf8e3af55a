/*
 * Wraps a nullable list of CusModifyLogBeanItem change-log entries.
 */
package com.yf.module_bean.publicbean

import java.util.ArrayList

class CusModifyLogBean {
    var cusModifyLog: ArrayList<CusModifyLogBeanItem>? = null
}
