/*
 * Builds AccountInfoPresenter instances for dependency injection. Each get call creates a new
 * presenter and fills its HttpApi and Context fields from the two providers.
 */
package app.list;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class AccountInfoPresenterFactory implements Provider<AccountInfoPresenter> {
  public final Provider<HttpApi> httpApiProvider;

  public final Provider<Context> contextProvider;

  public AccountInfoPresenterFactory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountInfoPresenter get() {
    // The fields are set after construction because the no-argument constructor takes no
    // dependencies. Each provider's get runs once per presenter built.
    AccountInfoPresenter instance = new AccountInfoPresenter();
    AccountInfoPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
    AccountInfoPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static AccountInfoPresenterFactory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new AccountInfoPresenterFactory(httpApiProvider, contextProvider);
  }
}
