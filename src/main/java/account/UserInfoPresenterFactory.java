/*
 * Supplies UserInfoPresenter instances from three providers: HttpApi, HttpApi2 and Context. Each
 * get call creates a fresh presenter and fills its fields through UserInfoPresenterMembersInjector
 * in the order httpApi, httpApi2, context. Each provider is called once per presenter, and nothing
 * is cached between calls.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.HttpApi2;

import javax.inject.Provider;

public final class UserInfoPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;
    public final Provider<HttpApi2> httpApi2Provider;
    public final Provider<Context> contextProvider;

    public UserInfoPresenterFactory(Provider<HttpApi> httpApiProvider, Provider<HttpApi2> httpApi2Provider, Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.httpApi2Provider = httpApi2Provider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static shortcut for the constructor; the providers are stored but not called until get runs.
     */
    public static UserInfoPresenterFactory create(Provider<HttpApi> httpApiProvider, Provider<HttpApi2> httpApi2Provider, Provider<Context> contextProvider) {
        return new UserInfoPresenterFactory(httpApiProvider, httpApi2Provider, contextProvider);
    }

    @Override
    public UserInfoPresenter get() {
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter();
        UserInfoPresenterMembersInjector.injectHttpApi(userInfoPresenter, this.httpApiProvider.get());
        UserInfoPresenterMembersInjector.injectHttpApi2(userInfoPresenter, this.httpApi2Provider.get());
        UserInfoPresenterMembersInjector.injectContext(userInfoPresenter, this.contextProvider.get());
        return userInfoPresenter;
    }
}
