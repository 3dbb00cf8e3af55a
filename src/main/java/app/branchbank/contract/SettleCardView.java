/*
 * Two result paths: the list arrives typed as T, while setRequestDeleteCard takes the whole
 * BaseHttpResultBean rather than only its body.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;
import com.yf.module_basetool.http.request.BaseHttpResultBean;

import account.SettleCardPresenter;

/**
 * View of a bank card list; SettleCardPresenter hands it the list and the delete result.
 */
public interface SettleCardView<T> extends BaseView<SettleCardPresenter, T> {

    Activity getContext();

    void setRequestDeleteCard(BaseHttpResultBean bean);
}
