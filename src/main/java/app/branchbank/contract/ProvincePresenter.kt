package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

/**
 * Bound to CityBankView of any result type via star projection.
 */
interface ProvincePresenter : BasePresenter<CityBankView<*>> {

    fun requestProvinces(vararg values: String)

}
