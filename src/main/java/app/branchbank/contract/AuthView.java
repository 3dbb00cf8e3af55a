/*
 * Adds to BaseView an Activity getter plus two extra callbacks: a failure message as a string and
 * the phone code result as a CommonPhoneCodeBean.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import account.AuthModelImpl;

/**
 * View of the merchant authentication screens (activities and fragments); AuthModelImpl answers
 * through setRequestReturn, setCodeReturn or requestFailBack.
 */
public interface AuthView<T> extends BaseView<AuthModelImpl, T> {

    Activity getContext();

    void requestFailBack(String message);

    void setCodeReturn(CommonPhoneCodeBean bean);
}
