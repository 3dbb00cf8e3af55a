/*
 * A contract with one request, loadBaseInfo, whose string arguments have no fixed count.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Basic information request, implemented by app.account.BaseInfoPresenter.
 */
public interface BaseInfoPresenter extends BasePresenter<BaseInfoView<?>> {

    void loadBaseInfo(String... params);
}
