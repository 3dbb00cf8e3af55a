/*
 * Sends two server requests for an account view and passes successful results back to it. Call
 * takeView before either request method, because both call view.getContext() while building the
 * observer and the progress step. dropView clears the view, so responses that arrive later skip
 * the view callbacks. Each request puts its parameters in a map, turns the map into a message
 * string with ReqMessage and the injected context, and sends it through the injected HttpApi on
 * the IO scheduler with a progress indicator. An exception while building or subscribing is caught
 * and printed, and the method returns without sending.
 */
package app.list;

import android.content.Context;

import app.branchbank.contract.AccountInfoPresenterContract;
import app.branchbank.contract.AccountInfoView;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_bean.publicbean.ResultActionBean;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;

import com.yf.module_basetool.log.DebugLog;

public class AccountInfoPresenter implements AccountInfoPresenterContract {

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;
    public AccountInfoView view;

    @Inject
    public AccountInfoPresenter() {
    }

    @Override
    public void takeView(AccountInfoView view) {
        this.view = view;
    }

    @Override
    public void sendCustomerMessage() {
        try {
            HashMap<String, Object> json = new HashMap<>();
            // The customer id is read from shared preferences with a default of 0 and turned into
            // a string, so an unset id is sent as "0".
            json.put("customerId", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId",0)+"");
            String message = ReqMessage.getInstance().message(json, context);
            DebugLog.debug("message = " + message);
            Observable<BaseHttpResultBean> observable = httpApi.api_145(message);
            BaseObserver<BaseHttpResultBean> baseObserver = new BaseObserver<BaseHttpResultBean>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean bean) {
                    // Only a HEAD code of "000" takes the success branch. The server message is
                    // shown as a toast in both branches, and api145Success runs only on success
                    // with a view still attached.
                    if (bean.getHEAD().getCODE().equals("000")) {
                        ToastTool.showToast(bean.getHEAD().getMSG());
                        if (view != null) view.api145Success();
                    } else {
                        ToastTool.showToast(bean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(),
                            "\u6b63\u5728\u8bf7\u6c42\uff0c\u8bf7\u7a0d\u7b49..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchAccountAction(String... accountType){

        try {
            HashMap<String, Object> json = new HashMap<>();
            // Only the first varargs value is sent. A call with no arguments throws inside the try
            // and is caught, so nothing is sent.
            json.put("accountType", accountType[0]);
            String message = ReqMessage.getInstance().message(json, context);
            DebugLog.debug("message = " + message);
            Observable<BaseHttpResultBean<ResultActionBean>> observable = httpApi.api_012(message);
            BaseObserver<BaseHttpResultBean<ResultActionBean>> baseObserver = new BaseObserver<BaseHttpResultBean<ResultActionBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<ResultActionBean> bean) {
                    // Codes other than "000" are dropped without a toast, unlike in
                    // sendCustomerMessage.
                    if (bean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(bean.getBODY());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(),
                            "\u6b63\u5728\u8bf7\u6c42\uff0c\u8bf7\u7a0d\u7b49..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
