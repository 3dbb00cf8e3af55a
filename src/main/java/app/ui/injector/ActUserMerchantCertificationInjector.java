package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;

import dagger.MembersInjector;

import common.Action;

public final class ActUserMerchantCertificationInjector implements MembersInjector<ActUserMerchantCertification> {
  /**
   * Writes action rather than presenter; a null argument is stored as is.
   */
  public static void setAction(ActUserMerchantCertification instance, Action action) {
    instance.action = action;
  }
}
