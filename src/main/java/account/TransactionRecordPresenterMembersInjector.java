/*
 * Assigns the injected httpApi and context fields of TransactionRecordPresenter directly through
 * static methods, which TransactionRecordPresenterFactory.get calls right after constructing the
 * presenter.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

public final class TransactionRecordPresenterMembersInjector implements MembersInjector<TransactionRecordPresenter> {
    public void injectMembers(TransactionRecordPresenter instance) {
    }

    public static void injectHttpApi(TransactionRecordPresenter instance, HttpApi httpApi) {
        instance.httpApi = httpApi;
    }

    public static void injectContext(TransactionRecordPresenter instance, Context context) {
        instance.context = context;
    }
}
