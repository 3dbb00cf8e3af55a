/*
 * Contract for presenters of CustomerRabateGradeView with any result type, holding the single
 * requestRabateGrade request.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

interface CustomerRabateGradePresenterContract : BasePresenter<CustomerRabateGradeView<*>> {

    /**
     * Takes any number of string arguments; the signature requires none.
     */
    fun requestRabateGrade(vararg values: String)

}
