/*
 * A BaseViewRefactor view with one nullable callback, onWithdrawRecords, for the withdraw record
 * list.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BaseViewRefactor

interface WithdrawRecordView : BaseViewRefactor {

    /**
     * The result is typed Any; receivers cast or type-check it.
     */
    fun onWithdrawRecords(any: Any?)

}
