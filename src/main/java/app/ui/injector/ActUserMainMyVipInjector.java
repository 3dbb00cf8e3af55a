package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMainMyVip;

import dagger.MembersInjector;

import common.VipHelper;

public final class ActUserMainMyVipInjector implements MembersInjector<ActUserMainMyVip> {
  /**
   * VipHelper is stored unchanged in presenter; null is accepted and kept.
   */
  public static void setVipHelper(ActUserMainMyVip instance, VipHelper vipHelper) {
    instance.presenter = vipHelper;
  }
}
