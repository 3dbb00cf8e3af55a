package app.request

import com.yf.module_basetool.base.BaseViewRefactor

interface RequestReturnView: BaseViewRefactor {
    /**
     * Result is untyped and nullable, so implementers must handle null and cast.
     */
    fun setRequestReturn(suc : Any?)
}
