/*
 * Creates a fresh BaseInfoPresenter per get call, then sets its api and context from the providers
 * through BaseInfoPresenterMembersInjector's static methods. No view is attached, so takeView is
 * left to the caller. create only wraps the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class BaseInfoPresenterFactory implements Provider<BaseInfoPresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public BaseInfoPresenterFactory(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseInfoPresenter get() {
    BaseInfoPresenter instance = new BaseInfoPresenter();
    BaseInfoPresenterMembersInjector.injectApi(instance, apiProvider.get());
    BaseInfoPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static BaseInfoPresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new BaseInfoPresenterFactory(apiProvider, contextProvider);
  }
}
