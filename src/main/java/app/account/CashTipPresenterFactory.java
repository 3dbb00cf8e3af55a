package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

/**
 * Builds a new UserProfilePresenter on every get() and fills its api and context through
 * CashTipPresenterMembersInjector.
 */
public final class CashTipPresenterFactory implements Provider<UserProfilePresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public CashTipPresenterFactory(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // Both providers are asked again on each call; nothing is cached here.
    UserProfilePresenter instance = new UserProfilePresenter();
    CashTipPresenterMembersInjector.injectApi(instance, apiProvider.get());
    CashTipPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CashTipPresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new CashTipPresenterFactory(apiProvider, contextProvider);
  }
}
