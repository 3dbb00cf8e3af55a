/*
 * MessageReadPresenter works against this view; getContext hands it the current Activity, and T is
 * the result type BaseView passes along.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;

import app.list.MessageReadPresenter;

/**
 * View of the message detail screen.
 */
public interface MessageReadView<T> extends BaseView<MessageReadPresenter, T> {

    Activity getContext();
}
