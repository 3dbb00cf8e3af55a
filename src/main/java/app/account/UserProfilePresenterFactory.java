/*
 * Supplies UserProfilePresenter instances: get() calls the no-argument constructor, then writes
 * api and context from the two providers, in that order. The factory keeps only the providers, so
 * any sharing of HttpApi or Context between presenters comes from how those providers behave.
 * create() is a static alias for the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

/**
 * Builds a new UserProfilePresenter on every get() and fills its api and context through
 * UserProfilePresenterMembersInjector.
 */
public final class UserProfilePresenterFactory implements Provider<UserProfilePresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public UserProfilePresenterFactory(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // Both providers are asked again on each call; nothing is cached here.
    UserProfilePresenter instance = new UserProfilePresenter();
    UserProfilePresenterMembersInjector.injectApi(instance, apiProvider.get());
    UserProfilePresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UserProfilePresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new UserProfilePresenterFactory(apiProvider, contextProvider);
  }
}
