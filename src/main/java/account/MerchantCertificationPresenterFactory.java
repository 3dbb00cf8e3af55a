/*
 * Produces a new MerchantCertificationPresenter on every get() call. It takes an HttpApi and a
 * Context from its providers and sets them with the static helpers of
 * MerchantCertificationPresenterMembersInjector. create is a static wrapper around the constructor
 * and adds no caching.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class MerchantCertificationPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;

    public final Provider<Context> contextProvider;

    public MerchantCertificationPresenterFactory(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public MerchantCertificationPresenter get() {
        // The constructor sets nothing; without the two calls below, both httpApi and context
        // would stay null.
        MerchantCertificationPresenter instance = new MerchantCertificationPresenter();
        MerchantCertificationPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
        MerchantCertificationPresenterMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static MerchantCertificationPresenterFactory create(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        return new MerchantCertificationPresenterFactory(httpApiProvider, contextProvider);
    }
}
