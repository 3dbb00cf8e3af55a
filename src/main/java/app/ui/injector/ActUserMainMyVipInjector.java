/*
 * Places a VipHelper from the constructor's provider into the presenter field of an
 * ActUserMainMyVip each time injectMembers runs.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMainMyVip;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.VipHelper;

public final class ActUserMainMyVipInjector implements MembersInjector<ActUserMainMyVip> {
  @Override
  public void injectMembers(ActUserMainMyVip instance) {
    setVipHelper(instance, vipHelperProvider.get());
  }

  private final Provider<VipHelper> vipHelperProvider;

  public ActUserMainMyVipInjector(Provider<VipHelper> vipHelperProvider) {
    this.vipHelperProvider = vipHelperProvider;
  }

  /**
   * Static, so it can set the presenter without an injector instance.
   */
  public static void setVipHelper(ActUserMainMyVip instance, VipHelper vipHelper) {
    instance.presenter = vipHelper;
  }
}
