/*
 * Assigns api and then context on an existing BaseInfoPresenter, reading each provider once per
 * injectMembers call. The static injectApi and injectContext are shared with
 * BaseInfoPresenterFactory, so both creation paths write the public fields directly.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInfoPresenterMembersInjector
    implements MembersInjector<BaseInfoPresenter> {
  @Override
  public void injectMembers(BaseInfoPresenter instance) {
    injectApi(instance, api.get());
    injectContext(instance, context.get());
  }

  private final Provider<HttpApi> api;

  private final Provider<Context> context;

  public BaseInfoPresenterMembersInjector(
      Provider<HttpApi> api, Provider<Context> context) {
    this.api = api;
    this.context = context;
  }

  public static void injectApi(BaseInfoPresenter instance, HttpApi api) {
    instance.api = api;
  }

  public static void injectContext(BaseInfoPresenter instance, Context context) {
    instance.context = context;
  }
}
