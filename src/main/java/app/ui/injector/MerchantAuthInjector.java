package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MerchantAuth;

import dagger.MembersInjector;

import common.Action;

public final class MerchantAuthInjector implements MembersInjector<MerchantAuth> {
  /**
   * Sets action, not presenter; the field must be public, as the packages differ.
   */
  public static void setAction(MerchantAuth instance, Action action) {
    instance.action = action;
  }
}
