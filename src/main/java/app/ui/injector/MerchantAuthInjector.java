/*
 * Writes an Action from the constructor's provider into the action field of a MerchantAuth during
 * injectMembers.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MerchantAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.Action;

public final class MerchantAuthInjector implements MembersInjector<MerchantAuth> {
  @Override
  public void injectMembers(MerchantAuth instance) {
    setAction(instance, actionProvider.get());
  }

  private final Provider<Action> actionProvider;

  public MerchantAuthInjector(Provider<Action> actionProvider) {
    this.actionProvider = actionProvider;
  }

  /**
   * Replaces any Action already held by the instance.
   */
  public static void setAction(MerchantAuth instance, Action action) {
    instance.action = action;
  }
}
