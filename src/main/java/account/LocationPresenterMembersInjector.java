/*
 * Static helpers assign the presenter's HttpApi and Context fields and are called by the factory,
 * while injectMembers leaves an instance unchanged.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

public final class LocationPresenterMembersInjector implements MembersInjector<LocationPresenter> {
  @Override
  public void injectMembers(LocationPresenter instance) {
    // Handled in factory
  }

  public static void injectHttpApi(LocationPresenter instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectContext(LocationPresenter instance, Context context) {
    instance.context = context;
  }
}
