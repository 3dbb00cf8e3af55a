/*
 * View bound to CustomerRabateGradePresenter. Unlike CustomerModifyLogView, it redeclares
 * setRequestReturn with plain T, so nullability follows the type argument.
 */
package app.branchbank.contract

import android.app.Activity
import com.yf.module_basetool.base.BaseView
import app.account.CustomerRabateGradePresenter

interface CustomerRabateGradeView<T> : BaseView<CustomerRabateGradePresenter, T> {

    fun getContext(): Activity

    /**
     * Failure callback, separate from setRequestReturn; the message may be null.
     */
    fun requestFailBack(message: String?)

    override fun setRequestReturn(any: T)

}
