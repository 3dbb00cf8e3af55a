/*
 * requestModifyLog takes non-null strings only, unlike the nullable arguments of
 * BasicInfoPresenterContract.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

/**
 * Bound to CustomerModifyLogView of any result type via star projection.
 */
interface CustomerModifyLogPresenterContract : BasePresenter<CustomerModifyLogView<*>> {

    fun requestModifyLog(vararg values: String)

}
