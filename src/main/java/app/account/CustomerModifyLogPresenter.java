/*
 * Sends customerId, currentPage and pageSize to queryCusModifyLog as one ReqMessage string built
 * with the injected context. The reply is then split by its head code: success hands the body to
 * setRequestReturn, and any other code hands the head message to requestFailBack. Stream errors
 * also end in requestFailBack, so the view has one failure path for both cases.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.CustomerModifyLogView;
import app.branchbank.contract.CustomerModifyLogPresenterContract;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.CusModifyLogBean;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads one customer's modify log page by page into a CustomerModifyLogView. takeView must come first,
 * because view.getContext() is read at request time.
 */
public class CustomerModifyLogPresenter implements CustomerModifyLogPresenterContract {
    @Inject
    public HttpApi api;
    @Inject
    public Context context;
    public CustomerModifyLogView view;

    @Inject
    public CustomerModifyLogPresenter() {

    }

    @Override
    public void requestModifyLog(String... arg) {
        try {
            Map<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("customerId", arg[0]);
            mapInfo.put("currentPage", arg[1]);
            mapInfo.put("pageSize", arg[2]);


            String userMsg = ReqMessage.getInstance().message(mapInfo, context);

            DebugLog.log("message = " + userMsg);
            //执行请求
            Observable<BaseHttpResultBean<CusModifyLogBean>> observable = api.queryCusModifyLog(userMsg);
            BaseObserver<BaseHttpResultBean<CusModifyLogBean>> callBack = new BaseObserver<BaseHttpResultBean<CusModifyLogBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CusModifyLogBean> bean) {
                    // A CODE equal to "000" counts as success; for any other CODE the view gets
                    // the MSG text instead of the body.
                    if (bean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(bean.getBODY());
                    }else{
                        if (view != null) view.requestFailBack(bean.getHEAD().getMSG());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // getMessage can return null for a Throwable created without a message, so
                    // requestFailBack may receive null.
                    if (view != null) view.requestFailBack(e.getMessage());
                }
            };

            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.<CusModifyLogBean>handleResult())
                    .compose(SchedulersCompat.<CusModifyLogBean>applyProgress(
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
    public void takeView(CustomerModifyLogView<?> view) {
        this.view = view;
    }
}
