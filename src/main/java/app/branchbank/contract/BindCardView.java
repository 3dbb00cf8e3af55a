/*
 * Binds the card binding view to BindCardPresenter, adding an Activity getter and setCodeReturn
 * for the CommonPhoneCodeBean result.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import account.BindCardPresenter;

/**
 * View of the credit card binding screen.
 */
public interface BindCardView<T> extends BaseView<BindCardPresenter, T> {

    Activity getContext();

    void setCodeReturn(CommonPhoneCodeBean bean);
}
