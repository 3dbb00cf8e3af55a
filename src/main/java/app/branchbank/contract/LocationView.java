/*
 * Ties the location view to LocationPresenter and adds only an Activity getter.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import account.LocationPresenter;

/**
 * View of the location screen.
 */
public interface LocationView<T> extends BaseView<LocationPresenter, T> {

    Activity getContext();
}
