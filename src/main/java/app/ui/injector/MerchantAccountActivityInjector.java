/*
 * Gives a MerchantAccountActivity an Action as its presenter, fetched from the stored provider and
 * written by the static action method.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.Action;

public final class MerchantAccountActivityInjector implements MembersInjector<MerchantAccountActivity> {
  @Override
  public void injectMembers(MerchantAccountActivity instance) {
    action(instance, actionProvider.get());
  }

  private final Provider<Action> actionProvider;

  public MerchantAccountActivityInjector(Provider<Action> actionProvider) {
    this.actionProvider = actionProvider;
  }

  /**
   * Assigns the presenter field; no separate action field is set here.
   */
  public static void action(MerchantAccountActivity instance, Action action) {
    instance.presenter = action;
  }
}
