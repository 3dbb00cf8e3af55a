/*
 * Passes a customerId to customerRabateGrade as a ReqMessage string built with the injected
 * context and forwards the outcome to the attached view. A reply whose head code is "000" delivers
 * its body through setRequestReturn; any other code, and any stream error, goes to requestFailBack
 * as text. The request is subscribed through IO scheduling, RxResultHelper.handleResult and a
 * progress transformer bound to the view's context.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.CustomerRabateGradeView;
import app.branchbank.contract.CustomerRabateGradePresenterContract;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.CustomerRabateGradeBean;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fetches the customerRabateGrade result for one customer into a CustomerRabateGradeView. takeView must
 * come first, because view.getContext() is read while the call is built.
 */
public class CustomerRabateGradePresenter implements CustomerRabateGradePresenterContract {
    @Inject
    public HttpApi api;
    @Inject
    public Context context;
    public CustomerRabateGradeView view;

    @Inject
    public CustomerRabateGradePresenter() {

    }

    @Override
    public void requestRabateGrade(String... arg) {
        try {
            Map<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("customerId", arg[0]);

            String userMsg = ReqMessage.getInstance().message(mapInfo, context);

            DebugLog.log("message = " + userMsg);
            //执行请求
            Observable<BaseHttpResultBean<CustomerRabateGradeBean>> observable = api.customerRabateGrade(userMsg);
            BaseObserver<BaseHttpResultBean<CustomerRabateGradeBean>> callBack = new BaseObserver<BaseHttpResultBean<CustomerRabateGradeBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CustomerRabateGradeBean> bean) {
                    // For example, a CODE of "000" shows the body, while any differing CODE sends
                    // getMSG() to the view instead.
                    if (bean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(bean.getBODY());
                    }else{
                        if (view != null) view.requestFailBack(bean.getHEAD().getMSG());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The Throwable's message, which may be null, stands in for the head message
                    // here.
                    if (view != null) view.requestFailBack(e.getMessage());
                }
            };

            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.<CustomerRabateGradeBean>handleResult())
                    .compose(SchedulersCompat.<CustomerRabateGradeBean>applyProgress(
                            view.getContext(), "正在请求，请稍等...")).
                    subscribe(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void takeView(CustomerRabateGradeView<?> view) {
        this.view = view;
    }
}
