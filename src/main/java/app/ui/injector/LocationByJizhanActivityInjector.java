package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.LocationByJizhanActivity;

import dagger.MembersInjector;

import app.branchbank.contract.LocationHelper;

public final class LocationByJizhanActivityInjector implements MembersInjector<LocationByJizhanActivity> {
  /**
   * LocationHelper must stay assignable to presenter's declared type, or this won't compile.
   */
  public static void setLocationHelper(LocationByJizhanActivity instance, LocationHelper locationHelper) {
    instance.presenter = locationHelper;
  }
}
