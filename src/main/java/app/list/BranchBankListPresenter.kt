/*
 * loadValues passes its arguments unchanged to api_ls_007 and registers the subscription through
 * addSubscribe; ListObserver then sends each result, or the error text, to the RequestReturnView.
 */
package app.list

import app.request.RequestReturnPresenter
import app.request.RequestReturnView
import com.yf.module_basetool.base.AbstractPresenter
import com.yf.module_basetool.data.source.SchedulerProvider
import com.yf.module_basetool.data.source.UserRepository
import com.yf.module_basetool.http.request.BaseObserverRefactor
import javax.inject.Inject

class BranchBankListPresenter @Inject constructor(val mUserRepository: UserRepository,
                                                   val mSchedulerProvider: SchedulerProvider) :
        AbstractPresenter<RequestReturnView>(),RequestReturnPresenter {

    fun loadValues(vararg values: String) {
        // Without an attached view the request is never started, so nothing is subscribed.
        val view = mView ?: return
        // Work runs on the io scheduler and results arrive on the ui scheduler, so the view is
        // only touched from the ui side.
        addSubscribe(
                mUserRepository
                        .api_ls_007(*values)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribeWith(ListObserver(view))
        )
    }

    /**
     * The view is captured when the request starts, so a later change of mView does not redirect
     * results.
     */
    class ListObserver(private val view: RequestReturnView): BaseObserverRefactor<Any, RequestReturnView>(view) {
        override fun onNext(data: Any) {
            // Results arriving after disposal are dropped instead of reaching the view.
            if (isDisposed) return
            view.setRequestReturn(data)
        }

        /**
         * Overrides without calling super, so only showError runs for a failure.
         */
        override fun onError(e: Throwable) {
            // The message may be null and is passed on as is.
            view.showError(e.message)
        }
    }
}
