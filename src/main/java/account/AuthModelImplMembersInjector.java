/*
 * Writes the two dependencies of an AuthModelImpl that already exists. injectMembers pulls one
 * value from each provider given to the constructor and delegates to the static setters, which
 * assign the fields with no checks, so a null from a provider is stored as null. Calling
 * injectMembers twice on one instance replaces both fields with new provider values.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills httpApi and context on an existing AuthModelImpl, taking a fresh value from each provider
 * on every call.
 */
public final class AuthModelImplMembersInjector implements MembersInjector<AuthModelImpl> {
    @Override
    public void injectMembers(AuthModelImpl instance) {
        // httpApi is assigned before context, the same order AuthModelImplFactory.get() uses.
        injectHttpApi(instance, httpApiProvider.get());
        injectContext(instance, contextProvider.get());
    }
    private final Provider<HttpApi> httpApiProvider;

    private final Provider<Context> contextProvider;

    public AuthModelImplMembersInjector(
            Provider<HttpApi> httpApiProvider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * These static setters are shared with AuthModelImplFactory, so both paths write the same
     * fields.
     */
    public static void injectHttpApi(AuthModelImpl instance, HttpApi httpApi) {
        instance.httpApi = httpApi;
    }

    public static void injectContext(AuthModelImpl instance, Context context) {
        instance.context = context;
    }
}
