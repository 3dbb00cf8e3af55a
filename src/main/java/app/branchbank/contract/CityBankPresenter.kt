package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

interface CityBankPresenter : BasePresenter<CityBankListView<*>> {

    /**
     * Takes any number of string arguments; the signature requires none.
     */
    fun requestCityBanks(vararg values: String)

}
