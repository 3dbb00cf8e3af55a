/*
 * Writes an Action from the constructor's provider into the action field of a BalanceCardActivity
 * when injectMembers is called.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.BalanceCardActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.Action;

public final class BalanceCardActivityInjector implements MembersInjector<BalanceCardActivity> {
  @Override
  public void injectMembers(BalanceCardActivity instance) {
    // One get() per injection, so a second call replaces the field.
    setAction(instance, actionProvider.get());
  }

  private final Provider<Action> actionProvider;

  public BalanceCardActivityInjector(Provider<Action> actionProvider) {
    this.actionProvider = actionProvider;
  }

  public static void setAction(BalanceCardActivity instance, Action action) {
    instance.action = action;
  }
}
