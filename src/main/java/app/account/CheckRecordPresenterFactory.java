/*
 * Builds a new CheckRecordPresenter on each get call. It fills api and then context from its two
 * providers through the static helpers of CheckRecordPresenterMembersInjector. create is a static
 * shorthand for the constructor.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CheckRecordPresenterFactory implements Provider {
  public final Provider<HttpApi> apiProvider;

  public final Provider<Context> contextProvider;

  public CheckRecordPresenterFactory(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckRecordPresenter get() {  
    // A fresh instance per call means each caller attaches its own view.
    CheckRecordPresenter instance = new CheckRecordPresenter();
    CheckRecordPresenterMembersInjector.injectApi(instance, apiProvider.get());
    CheckRecordPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CheckRecordPresenterFactory create(Provider<HttpApi> apiProvider, Provider<Context> contextProvider) {  
    return new CheckRecordPresenterFactory(apiProvider, contextProvider);
  }
}
