/*
 * Requests MyActivityBean data for one customer from api_customerActivity and passes the body to
 * the attached MyActivityView. ReqMessage builds the request string from a map holding only
 * customerId, together with the injected context. The call runs through IO scheduling, result
 * handling and a progress transformer before subscribe.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.MyActivityPresenterContract;
import app.branchbank.contract.MyActivityView;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.MyActivityBean;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads one customer's activity data into a MyActivityView. takeView must come first, because
 * view.getContext() is read at request time.
 */
public class MyActivityPresenter implements MyActivityPresenterContract {
    @Inject
    public HttpApi api;
    @Inject
    public Context context;
    /**
     * Null until takeView and again after dropView; onNext checks it before delivering.
     */
    public MyActivityView view;

    @Inject
    public MyActivityPresenter() {

    }

    @Override
    public void requestMyActivity(String... arg) {
        try {
            Map<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("customerId", arg[0]);

            String userMsg = ReqMessage.getInstance().message(mapInfo, context);

            DebugLog.log("message = " + userMsg);
            //执行请求
            Observable<BaseHttpResultBean<MyActivityBean>> observable = api.api_customerActivity(userMsg);
            BaseObserver<BaseHttpResultBean<MyActivityBean>> callBack = new BaseObserver<BaseHttpResultBean<MyActivityBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<MyActivityBean> baseInfoModel) {
                    // Only the body is delivered; the view gets nothing else from a successful
                    // reply.
                    if (view != null) view.setRequestReturn(baseInfoModel.getBODY());
                }

                @Override
                public void onError(Throwable e) {
                    // Defers to BaseObserver, so the view receives no failure callback.
                    super.onError(e);
                }
            };

            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.<MyActivityBean>handleResult())
                    .compose(SchedulersCompat.<MyActivityBean>applyProgress(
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
    public void takeView(MyActivityView view) {
        this.view = view;
    }
}
