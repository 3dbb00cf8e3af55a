/*
 * Gives an ActUserMerchantCertification its collaborator through the action field rather than
 * presenter, using an Action pulled from the provider held since construction.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.Action;

public final class ActUserMerchantCertificationInjector implements MembersInjector<ActUserMerchantCertification> {
  @Override
  public void injectMembers(ActUserMerchantCertification instance) {
    setAction(instance, actionProvider.get());
  }

  private final Provider<Action> actionProvider;

  public ActUserMerchantCertificationInjector(Provider<Action> actionProvider) {
    this.actionProvider = actionProvider;
  }

  /**
   * Overwrites any Action already held in the field.
   */
  public static void setAction(ActUserMerchantCertification instance, Action action) {
    instance.action = action;
  }
}
