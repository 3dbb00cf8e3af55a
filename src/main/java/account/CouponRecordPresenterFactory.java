/*
 * Creates a new CouponRecordPresenter on each get() call and injects an HttpApi and a Context from
 * its providers. It does this through the static helpers in CouponRecordPresenterMembersInjector.
 * The static create method only wraps the constructor.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class CouponRecordPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;

    public final Provider<Context> contextProvider;

    public CouponRecordPresenterFactory(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CouponRecordPresenter get() {
        // Fields are null right after construction. The two inject calls below set them, taking
        // fresh values from the providers each time.
        CouponRecordPresenter instance = new CouponRecordPresenter();
        CouponRecordPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
        CouponRecordPresenterMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static CouponRecordPresenterFactory create(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        return new CouponRecordPresenterFactory(httpApiProvider, contextProvider);
    }
}
