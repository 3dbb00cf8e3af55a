package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserQuotaQuery;

import dagger.MembersInjector;

import common.QueryHelper;

public final class ActUserQuotaQueryInjector implements MembersInjector<ActUserQuotaQuery> {
  /**
   * Replaces presenter with queryHelper; any earlier value is discarded.
   */
  public static void queryHelper(ActUserQuotaQuery instance, QueryHelper queryHelper) {
    instance.presenter = queryHelper;
  }
}
