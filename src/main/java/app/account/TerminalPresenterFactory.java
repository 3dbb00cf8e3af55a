/*
 * Builds a new TerminalPresenter on each get call. It fills api and then context from the stored
 * providers through the static helpers of TerminalPresenterMembersInjector. create is a static
 * shorthand for the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TerminalPresenterFactory implements Provider {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public TerminalPresenterFactory(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TerminalPresenter get() {  
    // A separate instance per call, so each holds its own view reference.
    TerminalPresenter instance = new TerminalPresenter();
    TerminalPresenterMembersInjector.injectApi(instance, apiProvider.get());
    TerminalPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static TerminalPresenterFactory create(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    return new TerminalPresenterFactory(apiProvider, contextProvider);
  }
}
