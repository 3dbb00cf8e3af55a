package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

interface BranchBankPresenter : BasePresenter<BranchBankView<*>> {

    /**
     * Both requests take any number of strings, including none.
     */
    fun requestCities(vararg values: String?)

    fun requestBranches(vararg values: String?)

}
