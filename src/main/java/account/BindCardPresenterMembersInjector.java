/*
 * Static helpers assign the presenter's HttpApi and Context fields and are called by the factory,
 * while injectMembers leaves an instance unchanged.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

public final class BindCardPresenterMembersInjector implements MembersInjector<BindCardPresenter> {
  @Override
  public void injectMembers(BindCardPresenter instance) {
    // Handled in factory
  }

  public static void injectHttpApi(BindCardPresenter instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectContext(BindCardPresenter instance, Context context) {
    instance.context = context;
  }
}
