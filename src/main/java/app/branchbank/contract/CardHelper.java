/*
 * Loading and deleting bank cards for SettleCardView; CommonBankCardPresenter extends this with
 * two more requests.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Bank card list requests, implemented by SettleCardPresenter.
 */
public interface CardHelper extends BasePresenter<SettleCardView<?>> {

    void loadSettleCard(String... params);

    void deleteBankCard(String... params);
}
