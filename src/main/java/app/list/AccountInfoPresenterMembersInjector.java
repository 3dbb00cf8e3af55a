/*
 * Assigns the HttpApi and Context fields of AccountInfoPresenter. The factory calls the static
 * methods directly, and injectMembers leaves the instance unchanged.
 */
package app.list;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

public final class AccountInfoPresenterMembersInjector implements MembersInjector<AccountInfoPresenter> {
  @Override
  public void injectMembers(AccountInfoPresenter instance) {
  }

  public static void injectHttpApi(AccountInfoPresenter instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectContext(AccountInfoPresenter instance, Context context) {
    instance.context = context;
  }
}
