/*
 * Sets api and then context on a CustomerModifyLogPresenter that was built elsewhere, pulling one
 * value from each provider per injectMembers call. Its static setters write the public fields
 * directly and are the same ones CustomerModifyLogPresenterFactory uses after calling the
 * constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerModifyLogPresenterMembersInjector
    implements MembersInjector<CustomerModifyLogPresenter> {
  @Override
  public void injectMembers(CustomerModifyLogPresenter instance) {
    injectApi(instance, api.get());
    injectContext(instance, context.get());
  }

  private final Provider<HttpApi> api;

  private final Provider<Context> context;

  public CustomerModifyLogPresenterMembersInjector(
      Provider<HttpApi> api, Provider<Context> context) {
    this.api = api;
    this.context = context;
  }

  public static void injectApi(CustomerModifyLogPresenter instance, HttpApi api) {
    instance.api = api;
  }

  public static void injectContext(CustomerModifyLogPresenter instance, Context context) {
    instance.context = context;
  }
}
