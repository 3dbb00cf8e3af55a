/*
 * Builds MessageReadPresenter instances for dependency injection. Each get call creates a new
 * presenter and fills its HttpApi and Context fields from the two providers.
 */
package app.list;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class MessageReadPresenterFactory implements Provider<MessageReadPresenter> {
  public final Provider<HttpApi> httpApiProvider;

  public final Provider<Context> contextProvider;

  public MessageReadPresenterFactory(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    this.httpApiProvider = httpApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageReadPresenter get() {
    // The fields are set after construction because the no-argument constructor takes no
    // dependencies. Each provider's get runs once per presenter built.
    MessageReadPresenter instance = new MessageReadPresenter();
    MessageReadPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
    MessageReadPresenterMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static MessageReadPresenterFactory create(
      Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
    return new MessageReadPresenterFactory(httpApiProvider, contextProvider);
  }
}
