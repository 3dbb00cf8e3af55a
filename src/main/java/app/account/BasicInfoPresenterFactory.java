/*
 * Builds a new, field-injected BasicInfoPresenter on each get call from the two providers given at
 * construction. get constructs the presenter, then writes api and then context through the static
 * helpers of BasicInfoPresenterMembersInjector. create is a static shorthand for the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BasicInfoPresenterFactory implements Provider {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public BasicInfoPresenterFactory(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BasicInfoPresenter get() {  
    // Each call makes a separate instance, so view state is not shared between presenters obtained
    // from this factory.
    BasicInfoPresenter instance = new BasicInfoPresenter();
    BasicInfoPresenterMembersInjector.injectApi(instance, apiProvider.get());
    BasicInfoPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static BasicInfoPresenterFactory create(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    return new BasicInfoPresenterFactory(apiProvider, contextProvider);
  }
}
