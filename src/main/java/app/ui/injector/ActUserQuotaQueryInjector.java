/*
 * Fills the presenter field of an ActUserQuotaQuery with a QueryHelper obtained from the stored
 * provider at injection time.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserQuotaQuery;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.QueryHelper;

public final class ActUserQuotaQueryInjector implements MembersInjector<ActUserQuotaQuery> {
  @Override
  public void injectMembers(ActUserQuotaQuery instance) {
    queryHelper(instance, queryHelperProvider.get());
  }

  private final Provider<QueryHelper> queryHelperProvider;

  public ActUserQuotaQueryInjector(Provider<QueryHelper> queryHelperProvider) {
    this.queryHelperProvider = queryHelperProvider;
  }

  /**
   * Usable directly when a QueryHelper is already at hand; it writes the field and does nothing
   * else.
   */
  public static void queryHelper(ActUserQuotaQuery instance, QueryHelper queryHelper) {
    instance.presenter = queryHelper;
  }
}
