/*
 * Builds a fresh SettleCardPresenter on each get() call. It then sets the HttpApi and Context by
 * pulling one value from each provider and passing it to the static helpers of
 * SettleCardPresenterMembersInjector. create is a static shorthand for the constructor.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class SettleCardPresenterFactory implements Provider<SettleCardPresenter> {
  public final Provider<HttpApi> httpApiProvider;
  public final Provider<Context> contextProvider;

  public SettleCardPresenterFactory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  public static SettleCardPresenterFactory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new SettleCardPresenterFactory(httpApiProvider, contextProvider);
  }

  @Override
  public SettleCardPresenter get() {
    SettleCardPresenter instance = new SettleCardPresenter();
    // Fields are assigned after construction because the presenter's constructor takes no
    // arguments.
    SettleCardPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
    SettleCardPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
