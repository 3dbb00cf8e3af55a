package app.ui.injector;

import com.yf.module_app_generaluser.ui.activity.home.ActUserMainDiscountCard;

import dagger.MembersInjector;

import common.DiscountHelper;

public final class ActUserMainDiscountCardInjector implements MembersInjector<ActUserMainDiscountCard> {
  /**
   * Cross-package field write: presenter on ActUserMainDiscountCard must be public for this to
   * compile.
   */
  public static void setDiscountHelper(ActUserMainDiscountCard instance,
                                       DiscountHelper discountHelper) {
    instance.presenter = discountHelper;
  }
}
