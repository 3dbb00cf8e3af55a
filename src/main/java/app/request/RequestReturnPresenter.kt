/*
 * Presenter contract tied to RequestReturnView; it adds nothing beyond BasePresenter.
 */
package app.request

import com.yf.module_basetool.base.BasePresenter

interface RequestReturnPresenter: BasePresenter<RequestReturnView> {

}
