/*
 * Sets the presenter of an ActUserDeviceManager to a DeviceStore obtained from the constructor's
 * provider, by way of the static setDeviceStore.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.DeviceStore;

public final class ActUserDeviceManagerInjector implements MembersInjector<ActUserDeviceManager> {
  @Override
  public void injectMembers(ActUserDeviceManager instance) {
    // get() is called on each injection, so injecting the same activity again replaces its
    // presenter.
    setDeviceStore(instance, deviceStoreProvider.get());
  }

  private final Provider<DeviceStore> deviceStoreProvider;

  public ActUserDeviceManagerInjector(Provider<DeviceStore> deviceStoreProvider) {
    this.deviceStoreProvider = deviceStoreProvider;
  }

  public static void setDeviceStore(ActUserDeviceManager instance, DeviceStore deviceStore) {
    instance.presenter = deviceStore;
  }
}
