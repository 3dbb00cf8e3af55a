/*
 * Sets the httpApi, httpApi2 and context fields of a UserInfoPresenter by direct assignment.
 * UserInfoPresenterFactory.get calls these three static methods on each presenter it creates,
 * right after construction.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.HttpApi2;

import dagger.MembersInjector;

public final class UserInfoPresenterMembersInjector implements MembersInjector<UserInfoPresenter> {
    public void injectMembers(UserInfoPresenter instance) {
    }

    public static void injectHttpApi(UserInfoPresenter instance, HttpApi httpApi) {
        instance.httpApi = httpApi;
    }

    public static void injectHttpApi2(UserInfoPresenter instance, HttpApi2 httpApi2) {
        instance.httpApi2 = httpApi2;
    }

    public static void injectContext(UserInfoPresenter instance, Context context) {
        instance.context = context;
    }
}
