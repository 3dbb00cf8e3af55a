package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(). Nothing is cached, so each caller holds its own instance.
 */
public final class UserInfoPresenterFactory2 implements Provider<UserInfoPresenter2> {
  public final Provider<HttpApi> httpApiProvider;
  public final Provider<Context> contextProvider;

  public UserInfoPresenterFactory2(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  public static UserInfoPresenterFactory2 create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new UserInfoPresenterFactory2(httpApiProvider, contextProvider);
  }

  @Override
  public UserInfoPresenter2 get() {
    // The fields are set after construction, so httpApi and context are still null inside the
    // constructor.
    UserInfoPresenter2 instance = new UserInfoPresenter2();
    UserInfoPresenterMembersInjector2.injectHttpApi(instance, httpApiProvider.get());
    UserInfoPresenterMembersInjector2.injectContext(instance, contextProvider.get());
    return instance;
  }
}
