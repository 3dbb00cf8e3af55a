package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

/**
 * Fixes the view type to BankDataView; loadOrderInfo requests one order's details.
 */
interface BankDataPresenter : BasePresenter<BankDataView> {

    fun loadOrderInfo(vararg args: String)

}
