/*
 * Binds withdrawal views to AgentCashPresenter and returns their Activity through getContext.
 */
package app.branchbank.contract;

import android.app.Activity;

import com.yf.module_basetool.base.BaseView;
import com.yf.module_bean.agent.mine.CashTipBean;

import app.account.AgentCashPresenter;

/**
 * View of the withdrawal screens. The result screen shows only intent extras, so the fee tip and
 * failure callbacks do nothing unless a view overrides them.
 */
public interface AgentPullCashView<T> extends BaseView<AgentCashPresenter, T> {

    Activity getContext();

    default void setCashTipRuturn(CashTipBean cashTipBean) {
    }

    /**
     * Receives the Throwable itself, not a message string like requestFailBack in the other views.
     */
    default void setFailReturn(Throwable throwable) {
    }
}
