/*
 * A SettleCardView with two more callbacks, each taking BaseHttpResultBean without a type
 * argument.
 */
package app.branchbank.contract;

import com.yf.module_basetool.http.request.BaseHttpResultBean;

/**
 * View of the common bank card screen: a card list that can also make a card the default.
 */
public interface CommonBankCardView<T> extends SettleCardView<T> {

    void setRequestReviseCardCash(BaseHttpResultBean bean);

    void setRequestReviseCard(BaseHttpResultBean bean);
}
