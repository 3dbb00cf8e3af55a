/*
 * Supplies an ActUserMainDiscountRecorder with a RecordHelper as its presenter, taken from the
 * provider passed to the constructor.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountRecorder;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.RecordHelper;

public final class ActUserMainDiscountRecorderInjector implements MembersInjector<ActUserMainDiscountRecorder> {
  @Override
  public void injectMembers(ActUserMainDiscountRecorder instance) {
    recordHelper(instance, recordHelperProvider.get());
  }

  /**
   * Kept for the injector's lifetime and read once per injectMembers call.
   */
  private final Provider<RecordHelper> recordHelperProvider;

  public ActUserMainDiscountRecorderInjector(Provider<RecordHelper> recordHelperProvider) {
    this.recordHelperProvider = recordHelperProvider;
  }

  /**
   * A plain field write; calling it again replaces the previous presenter.
   */
  public static void recordHelper(ActUserMainDiscountRecorder instance, RecordHelper recordHelper) {
    instance.presenter = recordHelper;
  }
}
