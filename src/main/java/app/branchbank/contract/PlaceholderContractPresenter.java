package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Presenter that only holds a PlaceholderView, implemented by PlaceholderPresenter.
 */
public interface PlaceholderContractPresenter extends BasePresenter<PlaceholderView<?>> {
}
