/*
 * Loads two kinds of data for a RebateView with one shared pattern. A repository call (api_140 for
 * FanLiBean, requestBtInfo for SubsidyBean) runs on the io scheduler, is observed on the ui
 * scheduler and is registered with addSubscribe. Both results go to the same onResult method, so
 * the view can tell them apart only by the argument's type. Errors reach showError as the
 * throwable's message. No loading helper is composed here, unlike in OrderInfoPresenter.
 */
package app.account

import app.branchbank.contract.RebateView
import com.yf.module_basetool.base.AbstractPresenter
import com.yf.module_basetool.data.source.SchedulerProvider
import com.yf.module_basetool.data.source.UserRepository
import com.yf.module_basetool.http.request.BaseObserverRefactor
import com.yf.module_bean.publicbean.FanLiBean
import com.yf.module_bean.publicbean.SubsidyBean
import javax.inject.Inject

class RebatePresenter @Inject constructor(
		private val userRepository:UserRepository,
		private val schedulerProvider:SchedulerProvider) :
		AbstractPresenter<RebateView>() {
	
	/**
	 * 返利
	 */
	fun loadFanLi(vararg args:String) {
		// With no view attached the method returns before the repository is called.
		if (mView == null) {
			return
		}
		// Putting subscribeOn after observeOn does not change the threads: the request still runs
		// on io and delivery still happens on ui.
		addSubscribe(userRepository.api_140(*args)
		                           .observeOn(schedulerProvider.ui())
		                           .subscribeOn(schedulerProvider.io())
		                           .subscribeWith(object : BaseObserverRefactor<FanLiBean, RebateView>(mView) {
			                           override fun onNext(result:FanLiBean) {
				                           if (isDisposed) {
					                           return
				                           }
				                           // mView is read again at delivery time, so a view
				                           // detached during the request receives nothing.
				                           this@RebatePresenter.mView?.onResult(result)
			                           }
			
			                           override fun onError(e:Throwable) {
				                           this@RebatePresenter.mView?.showError(e.message)
			                           }
		                           })
		)
	}
	
	/**
	 * 补贴
	 */
	fun loadSubsidy(vararg args:String) {
		if (mView == null) {
			return
		}
		addSubscribe(userRepository.requestBtInfo(*args)
		                           .observeOn(schedulerProvider.ui())
		                           .subscribeOn(schedulerProvider.io())
		                           .subscribeWith(object : BaseObserverRefactor<SubsidyBean, RebateView>(mView) {
			                           override fun onNext(result:SubsidyBean) {
				                           if (isDisposed) {
					                           return
				                           }
				                           // This is the same onResult that loadFanLi uses; here
				                           // the argument is a SubsidyBean.
				                           this@RebatePresenter.mView?.onResult(result)
			                           }
			
			                           // Only the message is passed on, and it may be null.
			                           override fun onError(e:Throwable) {
				                           this@RebatePresenter.mView?.showError(e.message)
			                           }
		                           })
		)
	}
	
}
