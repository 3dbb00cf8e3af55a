/*
 * Turns two providers into a ready AuthModelImpl: get() runs the no-argument constructor, then
 * pulls one HttpApi and one Context and passes each to the matching static setter of
 * AuthModelImplMembersInjector. create() only wraps the constructor. Each provider is read exactly
 * once per get(), httpApi before context, and its value is stored as returned, so whether two
 * instances share an HttpApi depends only on that provider.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

/**
 * Builds AuthModelImpl; each get() returns a new instance.
 */
public final class AuthModelImplFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;

    public final Provider<Context> contextProvider;

    public AuthModelImplFactory(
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
        AuthModelImplMembersInjector.injectHttpApi(instance, httpApiProvider.get());
        AuthModelImplMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static AuthModelImplFactory create(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        return new AuthModelImplFactory(httpApiProvider, contextProvider);
    }
}
