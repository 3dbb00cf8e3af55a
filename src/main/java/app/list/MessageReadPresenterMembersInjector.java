/*
 * Assigns the HttpApi and Context fields of MessageReadPresenter. The factory calls the static
 * methods directly, and injectMembers leaves the instance unchanged.
 */
package app.list;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

public final class MessageReadPresenterMembersInjector implements MembersInjector<MessageReadPresenter> {
  @Override
  public void injectMembers(MessageReadPresenter instance) {
  }

  public static void injectHttpApi(MessageReadPresenter instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectContext(MessageReadPresenter instance, Context context) {
    instance.context = context;
  }
}
