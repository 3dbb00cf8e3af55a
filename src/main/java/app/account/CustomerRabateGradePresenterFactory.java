/*
 * Returns a new CustomerRabateGradePresenter from every get call, with api and context read from
 * the two providers at that moment and set through CustomerRabateGradePresenterMembersInjector's
 * static setters. The presenter comes back without a view, so takeView must follow before
 * requestRabateGrade. create is a static form of the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class CustomerRabateGradePresenterFactory implements Provider<CustomerRabateGradePresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public CustomerRabateGradePresenterFactory(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerRabateGradePresenter get() {
    CustomerRabateGradePresenter instance = new CustomerRabateGradePresenter();
    CustomerRabateGradePresenterMembersInjector.injectApi(instance, apiProvider.get());
    CustomerRabateGradePresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CustomerRabateGradePresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new CustomerRabateGradePresenterFactory(apiProvider, contextProvider);
  }
}
