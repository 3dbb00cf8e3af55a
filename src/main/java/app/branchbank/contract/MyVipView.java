/*
 * VipPresenter works against this view; getContext hands it the Activity, and T is the result
 * type.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.VipPresenter;

/**
 * View of the VIP information screen.
 */
public interface MyVipView<T> extends BaseView<VipPresenter, T> {

    Activity getContext();
}
