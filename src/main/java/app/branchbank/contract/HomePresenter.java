/*
 * Declares the five home requests; loadCreditCards alone takes a map, which UserHomePresenter
 * sends as it is, while the rest take positional strings.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

import java.util.Map;

/**
 * Home page requests, implemented by UserHomePresenter.
 */
public interface HomePresenter extends BasePresenter<HomeView<?>> {

    void loadUserHome(String... params);

    void loadMineInfo(String... params);

    void reportMessageAction(String... params);

    void loadCreditCards(Map<String, Object> params);

    void loadDiscountCoupons(String... params);
}
