/*
 * Sets the injected api and context fields on an existing TerminalPresenter. injectMembers pulls
 * both from the providers. The static helpers write one field each and are what
 * TerminalPresenterFactory calls.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TerminalPresenterMembersInjector implements MembersInjector<TerminalPresenter> {
  private final Provider<HttpApi> apiProvider;

  private final Provider<Context> contextProvider;

  public TerminalPresenterMembersInjector(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(TerminalPresenter instance) {  
    // A null target is refused with NullPointerException before either provider is used. The
    // static helpers do not check for null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectApi(TerminalPresenter instance, HttpApi api) {  
    instance.api = api;
  }

  public static void injectContext(TerminalPresenter instance, Context context) {  
    instance.context = context;
  }
}
