/*
 * Injects an Action into the presenter field of an MCCActivigy, obtained from the constructor's
 * provider on each injectMembers call.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MCCActivigy;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.Action;

public final class MCCActivigyInjector implements MembersInjector<MCCActivigy> {
  @Override
  public void injectMembers(MCCActivigy instance) {
    action(instance, actionProvider.get());
  }

  private final Provider<Action> actionProvider;

  public MCCActivigyInjector(Provider<Action> actionProvider) {
    this.actionProvider = actionProvider;
  }

  /**
   * Despite its name, this writes presenter, not a field called action.
   */
  public static void action(MCCActivigy instance, Action action) {
    instance.presenter = action;
  }
}
