package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Presenter that only holds a SimpleView, implemented by SimplePresenter.
 */
public interface SimplePresenterContract extends BasePresenter<SimpleView<?>> {
}
