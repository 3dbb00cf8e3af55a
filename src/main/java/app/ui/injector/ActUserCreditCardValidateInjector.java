package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCardValidate;

import dagger.MembersInjector;

import common.BindCardPresenterContract;

public final class ActUserCreditCardValidateInjector implements MembersInjector<ActUserCreditCardValidate> {
  /**
   * Assigns the field as is; a null argument leaves presenter null, replacing any earlier value.
   */
  public static void cardValidator(ActUserCreditCardValidate instance,
                                   BindCardPresenterContract cardValidator) {
    instance.presenter = cardValidator;
  }
}
