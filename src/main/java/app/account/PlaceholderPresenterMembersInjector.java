/*
 * Assigns api and then context on a PlaceholderPresenter that already exists, reading each
 * provider once per injectMembers call. The static injectApi and injectContext write the public
 * fields directly and are shared with PlaceholderPresenterFactory, so both paths set them alike.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceholderPresenterMembersInjector
    implements MembersInjector<PlaceholderPresenter> {
  @Override
  public void injectMembers(PlaceholderPresenter instance) {
    injectApi(instance, api.get());
    injectContext(instance, context.get());
  }

  private final Provider<HttpApi> api;

  private final Provider<Context> context;

  public PlaceholderPresenterMembersInjector(
      Provider<HttpApi> api, Provider<Context> context) {
    this.api = api;
    this.context = context;
  }

  public static void injectApi(PlaceholderPresenter instance, HttpApi api) {
    instance.api = api;
  }

  public static void injectContext(PlaceholderPresenter instance, Context context) {
    instance.context = context;
  }
}
