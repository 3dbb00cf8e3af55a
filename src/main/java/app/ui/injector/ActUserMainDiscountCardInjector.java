/*
 * Injects a DiscountHelper into the presenter field of an ActUserMainDiscountCard: injectMembers
 * reads one value from the provider and hands it to setDiscountHelper.
 */
package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountCard;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.branchbank.contract.DiscountHelper;

public final class ActUserMainDiscountCardInjector implements MembersInjector<ActUserMainDiscountCard> {
  @Override
  public void injectMembers(ActUserMainDiscountCard instance) {
    setDiscountHelper(instance, discountHelperProvider.get());
  }

  private final Provider<DiscountHelper> discountHelperProvider;

  public ActUserMainDiscountCardInjector(Provider<DiscountHelper> discountHelperProvider) {
    this.discountHelperProvider = discountHelperProvider;
  }

  /**
   * Public and static, so the assignment can be made directly without building an injector or a
   * provider.
   */
  public static void setDiscountHelper(ActUserMainDiscountCard instance,
                                       DiscountHelper discountHelper) {
    instance.presenter = discountHelper;
  }
}
