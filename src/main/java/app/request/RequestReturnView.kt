package app.request

import com.yf.module_basetool.base.BaseViewRefactor

interface RequestReturnView: BaseViewRefactor {
    /**
     * Result is untyped, so implementers must cast.
     */
    fun setRequestReturn(suc : Any)
}
