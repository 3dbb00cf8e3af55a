/*
 * The static setters write SimplePresenter's fields directly, so those fields must stay
 * non-private and reachable from this package.
 */
package app.list;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

/**
 * Static field setters for SimplePresenter, used by SimplePresenterFactory.
 */
public final class SimplePresenterMembersInjector implements MembersInjector<SimplePresenter> {
  /**
   * Does nothing. Fields are set only through the static methods below.
   */
  @Override
  public void injectMembers(SimplePresenter instance) {
  }

  /**
   * No null check: a null argument is stored as is.
   */
  public static void injectHttpApi(SimplePresenter instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectContext(SimplePresenter instance, Context context) {
    instance.context = context;
  }
}
