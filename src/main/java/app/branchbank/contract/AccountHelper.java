package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Presenter that holds an AccountView, implemented by AccountPresenter.
 */
public interface AccountHelper extends BasePresenter<AccountView<?>> {
}
