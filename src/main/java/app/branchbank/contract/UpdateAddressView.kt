/*
 * BasicInfoPresenter works against this view; unlike MyActivityView, getContext is declared
 * nullable, so a caller must handle a missing Activity.
 */
package app.branchbank.contract

import android.app.Activity
import com.yf.module_basetool.base.BaseView
import app.account.BasicInfoPresenter

interface UpdateAddressView<T> : BaseView<BasicInfoPresenter, T> {

    fun getContext(): Activity?

    override fun setRequestReturn(any: T)

    /**
     * Failure path, separate from setRequestReturn; the message may be null.
     */
    fun requestFailBack(message: String?)

}
