package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

interface BankListPresenter : BasePresenter<BankListView<*>> {

    /**
     * Takes any number of string arguments; the signature requires none.
     */
    fun requestBankList(vararg values: String)

}
