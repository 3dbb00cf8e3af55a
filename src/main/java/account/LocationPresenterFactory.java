/*
 * Builds a fresh LocationPresenter on each get() call. It then sets the HttpApi and Context by
 * pulling one value from each provider and passing it to the static helpers of
 * LocationPresenterMembersInjector. create is a static shorthand for the constructor.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class LocationPresenterFactory implements Provider<LocationPresenter> {
  public final Provider<HttpApi> httpApiProvider;
  public final Provider<Context> contextProvider;

  public LocationPresenterFactory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  public static LocationPresenterFactory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new LocationPresenterFactory(httpApiProvider, contextProvider);
  }

  @Override
  public LocationPresenter get() {
    LocationPresenter instance = new LocationPresenter();
    // Fields are assigned after construction because the presenter's constructor takes no
    // arguments.
    LocationPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
    LocationPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
