/*
 * Builds a new SignPresenter on every get(). It takes an HttpApi, an HttpApi2 and a Context from
 * its three providers and writes each into the presenter's public fields through
 * SignPresenterMembersInjector's static helpers. The providers are kept as public final fields,
 * and create is a static wrapper around the constructor.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.HttpApi2;

import javax.inject.Provider;

public final class SignPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;

    public final Provider<HttpApi2> httpApi2Provider;

    public final Provider<Context> contextProvider;

    public SignPresenterFactory(
            Provider<HttpApi> httpApiProvider,
            Provider<HttpApi2> httpApi2Provider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.httpApi2Provider = httpApi2Provider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SignPresenter get() {
        // All three fields start null. Each is set below in the order httpApi, httpApi2, context,
        // with fresh provider values on every call.
        SignPresenter instance = new SignPresenter();
        SignPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
        SignPresenterMembersInjector.injectHttpApi2(instance, httpApi2Provider.get());
        SignPresenterMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static SignPresenterFactory create(
            Provider<HttpApi> httpApiProvider,
            Provider<HttpApi2> httpApi2Provider,
            Provider<Context> contextProvider) {
        return new SignPresenterFactory(httpApiProvider, httpApi2Provider, contextProvider);
    }
}
