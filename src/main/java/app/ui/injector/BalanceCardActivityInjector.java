package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.BalanceCardActivity;

import dagger.MembersInjector;

import common.Action;

public final class BalanceCardActivityInjector implements MembersInjector<BalanceCardActivity> {
  /**
   * Targets the action field, not presenter, unlike most sibling injectors.
   */
  public static void setAction(BalanceCardActivity instance, Action action) {
    instance.action = action;
  }
}
