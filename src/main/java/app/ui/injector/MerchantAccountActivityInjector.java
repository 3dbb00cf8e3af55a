package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity;

import dagger.MembersInjector;

import common.Action;

public final class MerchantAccountActivityInjector implements MembersInjector<MerchantAccountActivity> {
  /**
   * Stores the Action in presenter; with no null check, null passes straight through.
   */
  public static void action(MerchantAccountActivity instance, Action action) {
    instance.presenter = action;
  }
}
