package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

/**
 * Despite its name, this provider builds AuthModelImpl, and each get() returns a new instance.
 */
public final class InjectedPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;

    public final Provider<Context> contextProvider;

    public InjectedPresenterFactory(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthModelImpl get() {
        AuthModelImpl instance = new AuthModelImpl();
        // AuthModelImpl must keep httpApi and context as fields writable from this package,
        // because they are set after construction.
        InjectedPresenterMembersInjector.injectHttpApi(instance, httpApiProvider.get());
        InjectedPresenterMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static InjectedPresenterFactory create(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        return new InjectedPresenterFactory(httpApiProvider, contextProvider);
    }
}
