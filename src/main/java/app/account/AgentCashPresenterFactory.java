/*
 * Builds a new AgentCashPresenter on each get call and fills its api and context from the two
 * providers through AgentCashPresenterMembersInjector's static setters. No view is set here, so
 * callers must attach one with takeView before any request. create is a static shortcut for the
 * constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class AgentCashPresenterFactory implements Provider<AgentCashPresenter> {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public AgentCashPresenterFactory(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AgentCashPresenter get() {
    AgentCashPresenter instance = new AgentCashPresenter();
    AgentCashPresenterMembersInjector.injectApi(instance, apiProvider.get());
    AgentCashPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static AgentCashPresenterFactory create(
      Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {
    return new AgentCashPresenterFactory(apiProvider, contextProvider);
  }
}
