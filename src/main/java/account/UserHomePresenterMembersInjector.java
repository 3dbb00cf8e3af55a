/*
 * Holds the two static setters that UserHomePresenterFactory.get() uses to fill a new presenter;
 * each writes its argument straight into the public field, null included. It keeps no providers,
 * so injectMembers has nothing to supply.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

/**
 * injectMembers does nothing. The factory sets both fields itself through the static methods
 * below.
 */
public final class UserHomePresenterMembersInjector implements MembersInjector<UserHomePresenter> {
  @Override
  public void injectMembers(UserHomePresenter instance) {
    // Handled in factory
  }

  public static void injectHttpApi(UserHomePresenter instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectContext(UserHomePresenter instance, Context context) {
    instance.context = context;
  }
}
