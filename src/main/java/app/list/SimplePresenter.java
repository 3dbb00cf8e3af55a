/*
 * Holds a SimpleView between takeView and dropView, together with an injected HttpApi and Context;
 * it sends no requests of its own.
 */
package app.list;

import app.branchbank.contract.SimplePresenterContract;
import app.branchbank.contract.SimpleView;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import javax.inject.Inject;

public class SimplePresenter implements SimplePresenterContract {
    public SimpleView view;

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;

    @Inject
    public SimplePresenter() {
    }

    @Override
    public void takeView(SimpleView view) {
        this.view = view;
    }


    @Override
    public void dropView() {
        this.view = null;
    }

}
