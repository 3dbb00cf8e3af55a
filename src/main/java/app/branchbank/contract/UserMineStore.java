/*
 * loadUserMine takes string arguments; the presenter keeps a UserMineView between takeView and
 * dropView.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * User centre request, implemented by UserMinePresenter.
 */
public interface UserMineStore extends BasePresenter<UserMineView<?>> {

    void loadUserMine(String... params);
}
