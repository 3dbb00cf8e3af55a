/*
 * Injects a SignAction into the action field of a SignConfirmActivity, taken from the provider
 * passed to the constructor each time injectMembers runs.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.SignConfirmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.SignAction;

public final class SignConfirmActivityInjector implements MembersInjector<SignConfirmActivity> {
  @Override
  public void injectMembers(SignConfirmActivity instance) {
    setAction(instance, actionProvider.get());
  }

  private final Provider<SignAction> actionProvider;

  public SignConfirmActivityInjector(Provider<SignAction> actionProvider) {
    this.actionProvider = actionProvider;
  }

  /**
   * Static, so a caller that already holds a SignAction can set the field directly.
   */
  public static void setAction(SignConfirmActivity instance, SignAction action) {
    instance.action = action;
  }
}
