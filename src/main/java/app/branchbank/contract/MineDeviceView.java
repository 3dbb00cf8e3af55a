/*
 * TerminalPresenter works against this view; getContext hands it the Activity, and T is the result
 * type fixed by the implementing screen.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.account.TerminalPresenter;

/**
 * View of the bound terminal screens; it receives a MyTerminalBean.
 */
public interface MineDeviceView<T> extends BaseView<TerminalPresenter, T> {

    Activity getContext();
}
