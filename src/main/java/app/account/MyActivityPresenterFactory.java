/*
 * Creates a fresh MyActivityPresenter on every get call and sets its api and context from the two
 * providers through MyActivityPresenterMembersInjector's static methods. No view is attached here,
 * so takeView must be called before requestMyActivity. create is only a static wrapper for the
 * constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class MyActivityPresenterFactory implements Provider<MyActivityPresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public MyActivityPresenterFactory(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyActivityPresenter get() {
    MyActivityPresenter instance = new MyActivityPresenter();
    MyActivityPresenterMembersInjector.injectApi(instance, apiProvider.get());
    MyActivityPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static MyActivityPresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new MyActivityPresenterFactory(apiProvider, contextProvider);
  }
}
