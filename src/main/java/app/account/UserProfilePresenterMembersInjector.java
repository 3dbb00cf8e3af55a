/*
 * Fills the api and context fields of an existing UserProfilePresenter. injectMembers reads one
 * value from each stored provider and hands it to the static setters, which assign without checks,
 * so a second call swaps both fields for fresh provider values. Unlike
 * UserHomePresenterMembersInjector, injectMembers here does real work.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for UserProfilePresenter. Its static helpers write the public api and context
 * fields directly and are also called by UserProfilePresenterFactory.
 */
public final class UserProfilePresenterMembersInjector
    implements MembersInjector<UserProfilePresenter> {
  @Override
  public void injectMembers(UserProfilePresenter instance) {
    injectApi(instance, api.get());
    injectContext(instance, context.get());
  }

  private final Provider<HttpApi> api;

  private final Provider<Context> context;

  public UserProfilePresenterMembersInjector(
      Provider<HttpApi> api, Provider<Context> context) {
    this.api = api;
    this.context = context;
  }

  public static void injectApi(UserProfilePresenter instance, HttpApi api) {
    instance.api = api;
  }

  public static void injectContext(UserProfilePresenter instance, Context context) {
    instance.context = context;
  }
}
