/*
 * Three withdrawal requests for AgentPullCashView, each taking a list of strings with no fixed
 * count.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Withdrawal requests, implemented by AgentCashPresenter.
 */
public interface AgentPullCashPresenter extends BasePresenter<AgentPullCashView<?>> {

    void loadPullCash(String... params);

    void requestCashTip(String... params);

    void submitWithdraw(String... params);
}
