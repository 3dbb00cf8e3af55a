/*
 * Fills the api and context fields of an AgentCashPresenter that already exists, taking one value
 * from each provider per injectMembers call. Its static setters are also used by
 * AgentCashPresenterFactory, so both paths assign the public fields the same way.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentCashPresenterMembersInjector
    implements MembersInjector<AgentCashPresenter> {
  @Override
  public void injectMembers(AgentCashPresenter instance) {
    injectApi(instance, api.get());
    injectContext(instance, context.get());
  }

  private final Provider<HttpApi> api;

  private final Provider<Context> context;

  public AgentCashPresenterMembersInjector(
      Provider<HttpApi> api, Provider<Context> context) {
    this.api = api;
    this.context = context;
  }

  public static void injectApi(AgentCashPresenter instance, HttpApi api) {
    instance.api = api;
  }

  public static void injectContext(AgentCashPresenter instance, Context context) {
    instance.context = context;
  }
}
