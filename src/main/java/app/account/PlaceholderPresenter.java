/*
 * Holds an injected HttpApi and Context plus one PlaceholderView reference, which takeView sets
 * and dropView clears to null; it makes no requests of its own.
 */
package app.account;

import android.content.Context;

import com.yf.module_basetool.http.request.HttpApi;

import app.branchbank.contract.PlaceholderContractPresenter;
import app.branchbank.contract.PlaceholderView;

import javax.inject.Inject;

public class PlaceholderPresenter implements PlaceholderContractPresenter {
    @Inject
    public HttpApi api;
    @Inject
    public Context context;
    public PlaceholderView view;

    @Inject
    public PlaceholderPresenter() {

    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void takeView(PlaceholderView view) {
        this.view = view;
    }
}
