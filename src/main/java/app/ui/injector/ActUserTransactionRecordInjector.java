/*
 * Injects a RecordAction into the action field of an ActUserTransactionRecord, fetching it from
 * the provider given to the constructor.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserTransactionRecord;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.RecordAction;

public final class ActUserTransactionRecordInjector implements MembersInjector<ActUserTransactionRecord> {
  @Override
  public void injectMembers(ActUserTransactionRecord instance) {
    setAction(instance, actionProvider.get());
  }

  /**
   * Typed as RecordAction rather than Action, matching the parameter type of setAction below.
   */
  private final Provider<RecordAction> actionProvider;

  public ActUserTransactionRecordInjector(Provider<RecordAction> actionProvider) {
    this.actionProvider = actionProvider;
  }

  public static void setAction(ActUserTransactionRecord instance, RecordAction action) {
    instance.action = action;
  }
}
