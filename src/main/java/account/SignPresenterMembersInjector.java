/*
 * Fills the three injectable fields of an existing SignPresenter. injectMembers takes one value
 * from each provider per call and passes it to the static helper for that field, in the order
 * httpApi, httpApi2, context. The helpers assign the public fields directly and are also called by
 * SignPresenterFactory, which needs no injector instance.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.HttpApi2;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SignPresenterMembersInjector implements MembersInjector<SignPresenter> {
    @Override
    public void injectMembers(SignPresenter instance) {
        injectHttpApi(instance, httpApiProvider.get());
        injectHttpApi2(instance, httpApi2Provider.get());
        injectContext(instance, contextProvider.get());
    }
    private final Provider<HttpApi> httpApiProvider;

    private final Provider<HttpApi2> httpApi2Provider;

    private final Provider<Context> contextProvider;

    public SignPresenterMembersInjector(
            Provider<HttpApi> httpApiProvider,
            Provider<HttpApi2> httpApi2Provider,
            Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.httpApi2Provider = httpApi2Provider;
        this.contextProvider = contextProvider;
    }

    public static void injectHttpApi(SignPresenter instance, HttpApi httpApi) {
        instance.httpApi = httpApi;
    }

    /**
     * Sets the client that the two upload methods use. Without it, those methods throw inside
     * their try blocks and send nothing.
     */
    public static void injectHttpApi2(SignPresenter instance, HttpApi2 httpApi2) {
        instance.httpApi2 = httpApi2;
    }

    public static void injectContext(SignPresenter instance, Context context) {
        instance.context = context;
    }
}
