/*
 * Uploads and fetches the customer's saved location through HttpApi and hands "000" replies to the
 * attached LocationView. Both request methods read the customer id from preferences, build a
 * message with ReqMessage and subscribe through the IO and result transformers. takeView must
 * precede a request because the observer is built with view.getContext(). dropView clears the
 * view, and callbacks skip a null view.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.generaluser.home.LocationResultBean;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.yf.module_basetool.log.DebugLog;

/**
 *      保存和上传位置 app.branchbank.contract.LocationHelper
 *
 *
 */
public class LocationPresenter implements app.branchbank.contract.LocationHelper{

    @Inject
    public HttpApi httpApi;

    @Inject
    public Context context;

    /**
     * Null until takeView and again after dropView.
     */
    public app.branchbank.contract.LocationView view;

    @Inject
    public LocationPresenter() {
    }

    /**
     * The params are ignored; only the stored customer id is sent, as an int under customerId.
     */
    @Override
    public void loadLocation(String... params) {
        try {
            HashMap<String,Object> map = new HashMap<>(4);
            map.put("customerId", SPTool.getInt(context,"SP_CustomerId"));

            String message = ReqMessage.getInstance().message(map,context);
            DebugLog.log("message = " + message);

            Observable<BaseHttpResultBean<LocationResultBean>> observable = httpApi.api_411(message);
            BaseObserver<BaseHttpResultBean<LocationResultBean>> observer = new BaseObserver<BaseHttpResultBean<LocationResultBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<LocationResultBean> baseHttpResultBean) {
                    // The constant-first comparison means a null code counts as failure instead of
                    // throwing.
                    if ("000".equals(baseHttpResultBean.getHEAD().getCODE())) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
            // No progress transformer is applied, so unlike the card presenters this request runs
            // without the please-wait step.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(observer);
        } catch (Exception e) {
            // A setup failure, including a null view, is printed and no request is sent, and the
            // view gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void takeView(app.branchbank.contract.LocationView locationView) {
        view = locationView;
    }

    /**
     * 保存位置信息 app.branchbank.contract.LocationHelper
     *
     */
    @Override
    public void saveLocation(String... params) {
        // Expects params[0] to be the location and params[1] the address text. Fewer than two
        // entries throw and are caught below.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("customerId", SPTool.getInt(context,"SP_CustomerId"));
            map.put("location", params[0]);
            map.put("address", params[1]);

            String message = ReqMessage.getInstance().message(map,context);
            DebugLog.log("message = " + message);

            // api_410 replies with an untyped body, which is forwarded as-is to setRequestReturn,
            // the callback loadLocation also uses.
            Observable<BaseHttpResultBean<Object>> observable = httpApi.api_410(message);
            BaseObserver<BaseHttpResultBean<Object>> observer = new BaseObserver<BaseHttpResultBean<Object>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<Object> baseHttpResultBean) {
                    if ("000".equals(baseHttpResultBean.getHEAD().getCODE())) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dropView() {
        view = null;
    }
}
