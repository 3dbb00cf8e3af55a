/*
 * Assigns api and then context on a MyActivityPresenter that already exists, reading each provider
 * once per injectMembers call. The static injectApi and injectContext write the public fields
 * directly and are shared with MyActivityPresenterFactory, so both paths set them the same way.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivityPresenterMembersInjector
    implements MembersInjector<MyActivityPresenter> {
  @Override
  public void injectMembers(MyActivityPresenter instance) {
    injectApi(instance, api.get());
    injectContext(instance, context.get());
  }

  private final Provider<HttpApi> api;

  private final Provider<Context> context;

  public MyActivityPresenterMembersInjector(
      Provider<HttpApi> api, Provider<Context> context) {
    this.api = api;
    this.context = context;
  }

  public static void injectApi(MyActivityPresenter instance, HttpApi api) {
    instance.api = api;
  }

  public static void injectContext(MyActivityPresenter instance, Context context) {
    instance.context = context;
  }
}
