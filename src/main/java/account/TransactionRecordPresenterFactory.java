/*
 * Supplies TransactionRecordPresenter instances built from an HttpApi provider and a Context
 * provider. Each get call constructs a new presenter and fills its httpApi and context fields
 * through TransactionRecordPresenterMembersInjector, taking a value from each provider at that
 * moment, so no presenter is shared between calls.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Provider;

public final class TransactionRecordPresenterFactory implements Provider {
    public final Provider<HttpApi> httpApiProvider;
    public final Provider<Context> contextProvider;

    public TransactionRecordPresenterFactory(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
        this.httpApiProvider = httpApiProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static equivalent of the constructor; it keeps the given providers without calling them.
     */
    public static TransactionRecordPresenterFactory create(Provider<HttpApi> httpApiProvider, Provider<Context> contextProvider) {
        return new TransactionRecordPresenterFactory(httpApiProvider, contextProvider);
    }

    @Override
    public TransactionRecordPresenter get() {
        TransactionRecordPresenter transactionRecordPresenter = new TransactionRecordPresenter();
        TransactionRecordPresenterMembersInjector.injectHttpApi(transactionRecordPresenter, this.httpApiProvider.get());
        TransactionRecordPresenterMembersInjector.injectContext(transactionRecordPresenter, this.contextProvider.get());
        return transactionRecordPresenter;
    }
}
