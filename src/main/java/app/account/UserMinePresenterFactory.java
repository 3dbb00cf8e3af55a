/*
 * Builds a new UserMinePresenter on each get call. It fills api and then context from its
 * providers through the static helpers of UserMinePresenterMembersInjector. create is a static
 * shorthand for the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UserMinePresenterFactory implements Provider {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public UserMinePresenterFactory(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserMinePresenter get() {  
    // A new instance per call, so view attachment is not shared between callers.
    UserMinePresenter instance = new UserMinePresenter();
    UserMinePresenterMembersInjector.injectApi(instance, apiProvider.get());
    UserMinePresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UserMinePresenterFactory create(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    return new UserMinePresenterFactory(apiProvider, contextProvider);
  }
}
