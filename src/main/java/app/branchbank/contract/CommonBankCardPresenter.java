/*
 * Inherits loadSettleCard and deleteBankCard from CardHelper, so implementations must provide all
 * four requests.
 */
package app.branchbank.contract;

/**
 * Settlement card list requests plus making a card the default, implemented by SettleCardPresenter.
 */
public interface CommonBankCardPresenter extends CardHelper {

    void requestBankCardList(String... params);

    void setDefaultBankCard(String... params);
}
