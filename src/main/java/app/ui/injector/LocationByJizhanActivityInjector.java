/*
 * Sets the presenter of a LocationByJizhanActivity to a LocationHelper taken from the provider
 * stored at construction, through the static setLocationHelper.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.LocationByJizhanActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.LocationHelper;

public final class LocationByJizhanActivityInjector implements MembersInjector<LocationByJizhanActivity> {
  @Override
  public void injectMembers(LocationByJizhanActivity instance) {
    setLocationHelper(instance, locationHelperProvider.get());
  }

  private final Provider<LocationHelper> locationHelperProvider;

  public LocationByJizhanActivityInjector(Provider<LocationHelper> locationHelperProvider) {
    this.locationHelperProvider = locationHelperProvider;
  }

  /**
   * Exposed as a static method, so the assignment can also be made by hand without going through
   * the provider.
   */
  public static void setLocationHelper(LocationByJizhanActivity instance, LocationHelper locationHelper) {
    instance.presenter = locationHelper;
  }
}
