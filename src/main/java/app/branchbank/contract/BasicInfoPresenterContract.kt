/*
 * Kotlin contract for UpdateAddressView presenters; its two requests take nullable strings, so
 * callers may pass null entries.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

interface BasicInfoPresenterContract : BasePresenter<UpdateAddressView<*>> {

    /**
     * Both requests take any number of strings, including none.
     */
    fun requestAreas(vararg values: String?)

    fun modifyBasicInfo(vararg values: String?)

}
