package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserDeviceManager;

import dagger.MembersInjector;

import store.DeviceStore;

public final class ActUserDeviceManagerInjector implements MembersInjector<ActUserDeviceManager> {
  /**
   * Stateless; calling it again simply replaces the stored presenter.
   */
  public static void setDeviceStore(ActUserDeviceManager instance, DeviceStore deviceStore) {
    instance.presenter = deviceStore;
  }
}
