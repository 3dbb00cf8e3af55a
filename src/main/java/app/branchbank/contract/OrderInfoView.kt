/*
 * Extends BaseViewRefactor rather than BaseView, so no presenter type is tied to it.
 */
package app.branchbank.contract

import com.yf.module_basetool.base.BaseViewRefactor

interface OrderInfoView : BaseViewRefactor {

    /**
     * The result arrives as Any, so callers check its type first.
     */
    fun setRequestReturn(any: Any)

}
