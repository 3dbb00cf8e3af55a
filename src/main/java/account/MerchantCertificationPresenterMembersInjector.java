/*
 * Injects HttpApi and Context into an existing MerchantCertificationPresenter. injectMembers
 * obtains one value from each provider per call and stores it with the static helpers. Those
 * helpers write the public fields directly and are shared with
 * MerchantCertificationPresenterFactory.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MerchantCertificationPresenterMembersInjector implements MembersInjector<MerchantCertificationPresenter> {
    @Override
    public void injectMembers(MerchantCertificationPresenter instance) {
        injectHttpApi(instance, httpApiProvider.get());
        injectContext(instance, contextProvider.get());
    }
    private final Provider<HttpApi> httpApiProvider;

    private final Provider<Context> contextProvider;

    public MerchantCertificationPresenterMembersInjector(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    public static void injectHttpApi(MerchantCertificationPresenter instance, HttpApi httpApi) {
        instance.httpApi = httpApi;
    }

    /**
     * Replaces any earlier context; the presenter passes this one to ReqMessage when it builds a
     * request.
     */
    public static void injectContext(MerchantCertificationPresenter instance, Context context) {
        instance.context = context;
    }
}
