/*
 * Builds a new CouponListPresenter on every get(). It pulls an HttpApi and a Context from its two
 * providers and writes them into the presenter's public fields through the static helpers of
 * CouponListPresenterMembersInjector. create is a static shorthand for the constructor.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class CouponListPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;

    public final Provider<Context> contextProvider;

    public CouponListPresenterFactory(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CouponListPresenter get() {
        // The no-argument constructor leaves httpApi and context null. The two calls below fill
        // them before the instance is returned, and each get() asks the providers again.
        CouponListPresenter instance = new CouponListPresenter();
        CouponListPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
        CouponListPresenterMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static CouponListPresenterFactory create(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        return new CouponListPresenterFactory(httpApiProvider, contextProvider);
    }
}
