/*
 * Provides UserHomePresenter objects for injection: get() constructs one and assigns httpApi and
 * context through the static setters of UserHomePresenterMembersInjector, reading each provider
 * once per call. Because UserHomePresenterMembersInjector.injectMembers does nothing, a presenter
 * built with new and then passed to injectMembers keeps both fields null.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(). Nothing is cached, so each caller holds its own instance.
 */
public final class UserHomePresenterFactory implements Provider<UserHomePresenter> {
  public final Provider<HttpApi> httpApiProvider;
  public final Provider<Context> contextProvider;

  public UserHomePresenterFactory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  public static UserHomePresenterFactory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new UserHomePresenterFactory(httpApiProvider, contextProvider);
  }

  @Override
  public UserHomePresenter get() {
    // The fields are set after construction, so httpApi and context are still null inside the
    // constructor.
    UserHomePresenter instance = new UserHomePresenter();
    UserHomePresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
    UserHomePresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
