package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCard;

import dagger.MembersInjector;

import common.CardHelper;

public final class ActUserCreditCardInjector implements MembersInjector<ActUserCreditCard> {
  /**
   * Each call replaces presenter; nothing guards against null or repeat calls.
   */
  public static void setCardHelper(ActUserCreditCard instance, CardHelper cardHelper) {
    instance.presenter = cardHelper;
  }
}
