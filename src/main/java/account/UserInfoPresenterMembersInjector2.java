package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import dagger.MembersInjector;

/**
 * injectMembers does nothing. The factory sets both fields itself through the static methods
 * below.
 */
public final class UserInfoPresenterMembersInjector2 implements MembersInjector<UserInfoPresenter2> {
  @Override
  public void injectMembers(UserInfoPresenter2 instance) {
    // Handled in factory
  }

  public static void injectHttpApi(UserInfoPresenter2 instance, HttpApi httpApi) {
    instance.httpApi = httpApi;
  }

  public static void injectContext(UserInfoPresenter2 instance, Context context) {
    instance.context = context;
  }
}
