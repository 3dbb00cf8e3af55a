/*
 * requestMyActivity passes string arguments to a presenter that holds a MyActivityView of any
 * result type through takeView.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

interface MyActivityPresenterContract : BasePresenter<MyActivityView<*>> {

    /**
     * Takes any number of string arguments; the signature requires none.
     */
    fun requestMyActivity(vararg values: String)

}
