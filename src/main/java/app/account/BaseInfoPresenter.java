/*
 * Requests one customer's BaseInfoBean from api_CustomerBasicInfo and gives its body to the
 * attached BaseInfoView. loadBaseInfo puts arg[0] into the map as customerId and builds the
 * request string with ReqMessage and the injected context. It then subscribes a BaseObserver
 * through IO scheduling, result handling and a progress transformer. takeView must come first,
 * because view.getContext() is read while the call is built.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.BaseInfoView;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.BaseInfoBean;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The contract interface is named in full because it has the same simple name as this class.
 */
public class BaseInfoPresenter implements app.branchbank.contract.BaseInfoPresenter {
    @Inject
    public HttpApi api;
    @Inject
    public Context context;
    public BaseInfoView view;

    @Inject
    public BaseInfoPresenter() {

    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void takeView(BaseInfoView view) {
        this.view = view;
    }

    @Override
    public void loadBaseInfo(String... arg) {
        try {
            Map<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("customerId", arg[0]);

            String userMsg = ReqMessage.getInstance().message(mapInfo, context);

            DebugLog.log("message = " + userMsg);
            //执行请求
            Observable<BaseHttpResultBean<BaseInfoBean>> observable = api.api_CustomerBasicInfo(userMsg);
            BaseObserver<BaseHttpResultBean<BaseInfoBean>> callBack = new BaseObserver<BaseHttpResultBean<BaseInfoBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<BaseInfoBean> baseInfoModel) {
                    if (view != null) view.setRequestReturn(baseInfoModel.getBODY());
                }

                @Override
                public void onError(Throwable e) {
                    // Only defers to BaseObserver, so failures never reach the view.
                    super.onError(e);
                }
            };

            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.<BaseInfoBean>handleResult())
                    .compose(SchedulersCompat.<BaseInfoBean>applyProgress(
                            view.getContext(), "正在请求，请稍等...")).
                    subscribe(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
