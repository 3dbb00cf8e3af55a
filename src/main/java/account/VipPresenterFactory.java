/*
 * Returns a new VipPresenter from each get() call, after setting its HttpApi and Context from the
 * two providers through VipPresenterMembersInjector's static helpers. create just calls the
 * constructor.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class VipPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;

    public final Provider<Context> contextProvider;

    public VipPresenterFactory(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public VipPresenter get() {
        // httpApi and context are null here; the next two calls set them.
        VipPresenter instance = new VipPresenter();
        VipPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
        VipPresenterMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static VipPresenterFactory create(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        return new VipPresenterFactory(httpApiProvider, contextProvider);
    }
}
