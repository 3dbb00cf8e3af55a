package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.MCCActivigy;

import dagger.MembersInjector;

import common.Action;

public final class MCCActivigyInjector implements MembersInjector<MCCActivigy> {
  /**
   * Same Action type as other injectors, but stored in presenter here.
   */
  public static void action(MCCActivigy instance, Action action) {
    instance.presenter = action;
  }
}
