/*
 * Creates a fresh PlaceholderPresenter on every get call and sets its api and context from the two
 * providers through PlaceholderPresenterMembersInjector's static methods. No view is attached
 * here; the caller supplies one with takeView. create is only a static wrapper for the
 * constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class PlaceholderPresenterFactory implements Provider<PlaceholderPresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public PlaceholderPresenterFactory(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaceholderPresenter get() {
    PlaceholderPresenter instance = new PlaceholderPresenter();
    PlaceholderPresenterMembersInjector.injectApi(instance, apiProvider.get());
    PlaceholderPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static PlaceholderPresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new PlaceholderPresenterFactory(apiProvider, contextProvider);
  }
}
