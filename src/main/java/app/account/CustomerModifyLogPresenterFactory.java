/*
 * Returns a new CustomerModifyLogPresenter from every get call, with api and context taken from
 * the two providers at that moment and set through CustomerModifyLogPresenterMembersInjector's
 * static setters. The presenter comes back without a view, so takeView must follow before
 * requestModifyLog. create is a static form of the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class CustomerModifyLogPresenterFactory implements Provider<CustomerModifyLogPresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public CustomerModifyLogPresenterFactory(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerModifyLogPresenter get() {
    CustomerModifyLogPresenter instance = new CustomerModifyLogPresenter();
    CustomerModifyLogPresenterMembersInjector.injectApi(instance, apiProvider.get());
    CustomerModifyLogPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CustomerModifyLogPresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new CustomerModifyLogPresenterFactory(apiProvider, contextProvider);
  }
}
