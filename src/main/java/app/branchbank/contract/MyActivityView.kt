/*
 * MyActivityPresenter works against this view; getContext is declared non-null here, so a Kotlin
 * implementer cannot return a missing Activity.
 */
package app.branchbank.contract

import android.app.Activity
import com.yf.module_basetool.base.BaseView
import app.account.MyActivityPresenter

/**
 * T is the type of result passed to setRequestReturn.
 */
interface MyActivityView<T> : BaseView<MyActivityPresenter, T> {

    fun getContext(): Activity

    override fun setRequestReturn(any: T)

}
