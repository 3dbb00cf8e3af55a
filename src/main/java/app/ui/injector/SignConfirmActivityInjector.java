package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.SignConfirmActivity;

import dagger.MembersInjector;

import app.branchbank.contract.SignAction;

public final class SignConfirmActivityInjector implements MembersInjector<SignConfirmActivity> {
  /**
   * Takes SignAction, not common.Action; the action field must accept this type.
   */
  public static void setAction(SignConfirmActivity instance, SignAction action) {
    instance.action = action;
  }
}
