package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;

import dagger.MembersInjector;

import common.BindingHelper;

public final class ActUserBindingDeviceInjector implements MembersInjector<ActUserBindingDevice> {
  /**
   * presenter must stay public, since this class sits in another package.
   */
  public static void bindingHelper(ActUserBindingDevice instance, BindingHelper bindingHelper) {
    instance.presenter = bindingHelper;
  }
}
