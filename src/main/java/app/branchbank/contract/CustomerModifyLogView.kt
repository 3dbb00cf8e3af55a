/*
 * Kotlin view for modification logs, bound to CustomerModifyLogPresenter; it redeclares
 * setRequestReturn so the result parameter is nullable T?, whatever T is.
 */
package app.branchbank.contract

import android.app.Activity
import com.yf.module_basetool.base.BaseView
import app.account.CustomerModifyLogPresenter

interface CustomerModifyLogView<T> : BaseView<CustomerModifyLogPresenter, T> {

    fun getContext(): Activity

    override fun setRequestReturn(any: T?)

    /**
     * Failure path; the message may be null, so receivers need a fallback.
     */
    fun requestFailBack(message: String?)

}
