/*
 * One request for BankSourceView, taking any number of strings.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Bank search request, implemented by BankSearchPresenter.
 */
public interface BankSourcePresenter extends BasePresenter<BankSourceView<?>> {

    void searchBank(String... params);
}
