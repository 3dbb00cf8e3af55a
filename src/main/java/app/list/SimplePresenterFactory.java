/*
 * Builds SimplePresenter instances for dependency injection, creating a new presenter on each get
 * call and filling its HttpApi and Context fields from the providers.
 */
package app.list;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class SimplePresenterFactory implements Provider<SimplePresenter> {
  public final Provider<HttpApi> httpApiProvider;

  public final Provider<Context> contextProvider;

  public SimplePresenterFactory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimplePresenter get() {
    // The fields are set after construction because the constructor takes no arguments. create
    // only wraps the constructor.
    SimplePresenter instance = new SimplePresenter();
    SimplePresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
    SimplePresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SimplePresenterFactory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new SimplePresenterFactory(httpApiProvider, contextProvider);
  }
}
