/*
 * Injects HttpApi and Context into an already built CouponRecordPresenter. injectMembers reads
 * each provider once per call and passes the value to a static helper that writes the public
 * field. CouponRecordPresenterFactory uses the same helpers directly, without an injector
 * instance.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CouponRecordPresenterMembersInjector implements MembersInjector<CouponRecordPresenter> {
    @Override
    public void injectMembers(CouponRecordPresenter instance) {
        injectHttpApi(instance, httpApiProvider.get());
        injectContext(instance, contextProvider.get());
    }
    private final Provider<HttpApi> httpApiProvider;

    private final Provider<Context> contextProvider;

    public CouponRecordPresenterMembersInjector(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Overwrites any HttpApi already held in the field.
     */
    public static void injectHttpApi(CouponRecordPresenter instance, HttpApi httpApi) {
        instance.httpApi = httpApi;
    }

    public static void injectContext(CouponRecordPresenter instance, Context context) {
        instance.context = context;
    }
}
