/*
 * Gives an ActUserCreditCard its presenter by pulling a CardHelper from the provider held since
 * construction and writing it through setCardHelper.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCard;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.CardHelper;

public final class ActUserCreditCardInjector implements MembersInjector<ActUserCreditCard> {
  @Override
  public void injectMembers(ActUserCreditCard instance) {
    setCardHelper(instance, cardHelperProvider.get());
  }

  private final Provider<CardHelper> cardHelperProvider;

  public ActUserCreditCardInjector(Provider<CardHelper> cardHelperProvider) {
    this.cardHelperProvider = cardHelperProvider;
  }

  /**
   * Can be called on its own to set the presenter without a provider, and it overwrites any value
   * already there.
   */
  public static void setCardHelper(ActUserCreditCard instance, CardHelper cardHelper) {
    instance.presenter = cardHelper;
  }
}
