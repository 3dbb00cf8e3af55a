package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountRecorder;

import dagger.MembersInjector;

import common.RecordHelper;

public final class ActUserMainDiscountRecorderInjector implements MembersInjector<ActUserMainDiscountRecorder> {
  /**
   * Overwrites presenter unconditionally; the latest call wins if invoked more than once.
   */
  public static void recordHelper(ActUserMainDiscountRecorder instance, RecordHelper recordHelper) {
    instance.presenter = recordHelper;
  }
}
