/*
 * requestBindCode alone has named parameters, in the order bankMobile, idCard, userName, bankCode;
 * the other two take positional string lists.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * Credit card binding requests, implemented by BindCardPresenter.
 */
public interface BindCardPresenterContract extends BasePresenter<BindCardView<?>> {

    void bindBankCard(String... params);

    void requestBindCode(String bankMobile, String idCard, String userName, String bankCode);

    void loadSettleCard(String... params);
}
