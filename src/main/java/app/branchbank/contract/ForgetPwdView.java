/*
 * Ties the forgotten password view to ForgetPasswordPresenter; the phone code reply arrives
 * through setCodeReturn as a CommonPhoneCodeBean.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import app.list.ForgetPasswordPresenter;

/**
 * View of the forgotten password screen.
 */
public interface ForgetPwdView<T> extends BaseView<ForgetPasswordPresenter, T> {

    Activity getContext();

    void setCodeReturn(CommonPhoneCodeBean bean);
}
