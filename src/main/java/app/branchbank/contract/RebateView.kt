/*
 * A BaseViewRefactor view whose single callback, onResult, may receive null.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BaseViewRefactor

interface RebateView : BaseViewRefactor {

    /**
     * The result is typed Any; receivers must check its type.
     */
    fun onResult(result: Any?)

}
