/*
 * loadVipInfo takes string arguments; the presenter keeps a MyVipView between takeView and
 * dropView.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * VIP information requests, implemented by VipPresenter.
 */
public interface VipHelper extends BasePresenter<MyVipView<?>> {

    void loadVipInfo(String... params);
}
