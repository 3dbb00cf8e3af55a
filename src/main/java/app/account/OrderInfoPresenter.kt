/*
 * Fetches order info for an OrderInfoView. loadOrderInfo passes its string arguments to
 * userRepository.api_160 and runs the request on the io scheduler. It delivers the result on the
 * ui scheduler, with RxUtil.loadingHelper composed for the view, and registers the subscription
 * through addSubscribe. OrderInfoObserver forwards a result to setRequestReturn and an error's
 * message to showError.
 */
package app.account

import app.branchbank.contract.OrderInfoPresenterContract
import app.branchbank.contract.OrderInfoView
import com.yf.module_basetool.base.AbstractPresenter
import com.yf.module_basetool.data.source.SchedulerProvider
import com.yf.module_basetool.data.source.UserRepository
import com.yf.module_basetool.http.request.BaseObserverRefactor
import com.yf.module_basetool.utils.RxUtil
import com.yf.module_bean.generaluser.home.OrderInfoBean
import javax.inject.Inject

class OrderInfoPresenter @Inject constructor(
private val userRepository:UserRepository, private val schedulerProvider:SchedulerProvider) : AbstractPresenter<OrderInfoView>(),
	   OrderInfoPresenterContract {
	
	override fun loadOrderInfo(vararg args:String) {
		// Nothing is requested while no view is attached. The observer keeps the view captured
		// here, not whatever mView holds when the result arrives.
		mView?.let { addSubscribe(userRepository.api_160(*args).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).compose(RxUtil.loadingHelper(it)).subscribeWith(OrderInfoObserver(it))) }
	}
	
	class OrderInfoObserver(private val dataView:OrderInfoView?) :
			BaseObserverRefactor<OrderInfoBean, OrderInfoView>(dataView) {
		override fun onNext(data:OrderInfoBean) {
			// A result that arrives after disposal is dropped instead of reaching the view.
			if (isDisposed) {
				return
			}
			dataView?.setRequestReturn(data)
		}
		
		override fun onError(e:Throwable) {
			dataView?.showError(e.message)
		}
		
	}
}
