/*
 * Sets api and then context on a CustomerRabateGradePresenter that was built elsewhere, pulling
 * one value from each provider per injectMembers call. Its static setters write the public fields
 * directly and are the same ones CustomerRabateGradePresenterFactory uses after calling the
 * constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerRabateGradePresenterMembersInjector
    implements MembersInjector<CustomerRabateGradePresenter> {
  @Override
  public void injectMembers(CustomerRabateGradePresenter instance) {
    injectApi(instance, api.get());
    injectContext(instance, context.get());
  }

  private final Provider<HttpApi> api;

  private final Provider<Context> context;

  public CustomerRabateGradePresenterMembersInjector(
      Provider<HttpApi> api, Provider<Context> context) {
    this.api = api;
    this.context = context;
  }

  public static void injectApi(CustomerRabateGradePresenter instance, HttpApi api) {
    instance.api = api;
  }

  public static void injectContext(CustomerRabateGradePresenter instance, Context context) {
    instance.context = context;
  }
}
