package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserTransactionRecord;

import dagger.MembersInjector;

import common.RecordAction;

public final class ActUserTransactionRecordInjector implements MembersInjector<ActUserTransactionRecord> {
  /**
   * RecordAction goes into action; the field must be public since the packages differ.
   */
  public static void setAction(ActUserTransactionRecord instance, RecordAction action) {
    instance.action = action;
  }
}
