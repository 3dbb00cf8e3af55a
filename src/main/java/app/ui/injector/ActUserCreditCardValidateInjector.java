/*
 * Wires a BindCardPresenterContract into the presenter field of an ActUserCreditCardValidate,
 * fetching it from the provider supplied at construction each time injectMembers runs.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCardValidate;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.BindCardPresenterContract;

public final class ActUserCreditCardValidateInjector implements MembersInjector<ActUserCreditCardValidate> {
  @Override
  public void injectMembers(ActUserCreditCardValidate instance) {
    cardValidator(instance, cardValidatorProvider.get());
  }

  private final Provider<BindCardPresenterContract> cardValidatorProvider;

  public ActUserCreditCardValidateInjector(Provider<BindCardPresenterContract> cardValidatorProvider) {
    this.cardValidatorProvider = cardValidatorProvider;
  }

  /**
   * Assigns presenter with no null check, so whatever the provider returned, null included, is
   * stored.
   */
  public static void cardValidator(ActUserCreditCardValidate instance,
                                   BindCardPresenterContract cardValidator) {
    instance.presenter = cardValidator;
  }
}
