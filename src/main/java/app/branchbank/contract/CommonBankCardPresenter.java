package app.branchbank.contract;

/**
 * Card list requests plus making a card the default, implemented by SettleCardPresenter.
 */
public interface CommonBankCardPresenter extends CardHelper {

    void setDefaultBankCard(String... params);
}
