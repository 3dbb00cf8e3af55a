package app.branchbank.contract

import com.yf.module_basetool.base.BasePresenter

/**
 * Declares no methods; it only fixes the view type to BankDataView.
 */
interface BankDataPresenter : BasePresenter<BankDataView> {

}
