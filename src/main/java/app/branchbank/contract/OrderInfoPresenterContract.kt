/*
 * Unlike the generic contracts, the view type takes no type argument; OrderInfoView receives its
 * result as Any.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

/**
 * Fixes the view type to OrderInfoView; loadOrderInfo requests one order's details.
 */
interface OrderInfoPresenterContract : BasePresenter<OrderInfoView> {

    fun loadOrderInfo(vararg args: String)

}
