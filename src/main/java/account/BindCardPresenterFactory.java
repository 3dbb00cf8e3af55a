/*
 * Builds a fresh BindCardPresenter on each get() call. It then sets the HttpApi and Context by
 * pulling one value from each provider and passing it to the static helpers of
 * BindCardPresenterMembersInjector. create is a static shorthand for the constructor.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class BindCardPresenterFactory implements Provider<BindCardPresenter> {
  public final Provider<HttpApi> httpApiProvider;
  public final Provider<Context> contextProvider;

  public BindCardPresenterFactory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  public static BindCardPresenterFactory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new BindCardPresenterFactory(httpApiProvider, contextProvider);
  }

  @Override
  public BindCardPresenter get() {
    BindCardPresenter instance = new BindCardPresenter();
    // Fields are assigned after construction because the presenter's constructor takes no
    // arguments.
    BindCardPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
    BindCardPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
