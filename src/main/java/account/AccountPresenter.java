package account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Inject;

import contracts.AccountHelper;
import contracts.AccountView;

/**
 * Presenter that only holds the view and its injected dependencies. It sends no requests itself.
 */
public class AccountPresenter implements AccountHelper {
    public AccountView view;

    @Inject
    public AccountPresenter() {
    }

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(final AccountView accountView) {
        this.view = accountView;
    }
}
