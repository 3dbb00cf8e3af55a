/*
 * Requests withdrawal records for a WithdrawRecordView through userRepository.requestWithDrawInfo.
 * The request runs on the io scheduler, delivery happens on the ui scheduler, and the subscription
 * is kept via addSubscribe. Results go to onWithdrawRecords and failures go to showError as the
 * error message. When no view is attached, the call does nothing.
 */
package app.account

import app.branchbank.contract.WithdrawRecordView
import com.yf.module_basetool.base.AbstractPresenter
import com.yf.module_basetool.data.source.SchedulerProvider
import com.yf.module_basetool.data.source.UserRepository
import com.yf.module_basetool.http.request.BaseObserverRefactor
import com.yf.module_bean.publicbean.WithdrawRecordBean
import javax.inject.Inject

class WithdrawRecordPresenter @Inject constructor(
private val userRepository:UserRepository, private val schedulerProvider:SchedulerProvider) :
		AbstractPresenter<WithdrawRecordView>() {
	
	fun loadWithdrawRecords(vararg args:String) {
		if (mView == null) {
			return
		}
		addSubscribe(userRepository.requestWithDrawInfo(*args).observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io()).subscribeWith(
														object : BaseObserverRefactor<WithdrawRecordBean, WithdrawRecordView>(mView) {
															override fun onNext(result:WithdrawRecordBean) {
																// Results that arrive after disposal are dropped.
																// mView is read at delivery time, so a detached view
																// gets nothing.
																if (isDisposed) return
																this@WithdrawRecordPresenter.mView?.onWithdrawRecords(result)
															}
															
															override fun onError(e:Throwable) {
																this@WithdrawRecordPresenter.mView?.showError(e.message)
															}
														}))
	}
	
}
