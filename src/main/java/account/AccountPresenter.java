/*
 * Loads the stored customer's quota and passes it to an attached AccountView. Callers attach the
 * view with takeView, call requestQuota, and detach with dropView; the view field is the only
 * state these share. requestQuota reads the view's context while it builds the request, so the
 * view must be attached first. The result callback checks the view again, so a view dropped while
 * the call is in flight simply gets nothing. The request body is wrapped by ReqMessage, sent
 * through api_quotaQuery and routed through the shared transformers into a BaseObserver.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.generaluser.home.UserQuotaQueryBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.AccountView;
import app.branchbank.contract.QueryHelper;
import io.reactivex.Observable;

/**
 * Presenter that holds the view and its injected dependencies; requestQuota loads the quota of
 * the customer stored in preferences.
 */
public class AccountPresenter implements QueryHelper {
    /**
     * Null until takeView and again after dropView; onNext tests it because a response can arrive
     * after the view has gone.
     */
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

    /**
     * 额度查询
     */
    @Override
    public void requestQuota() {
        // Any exception while building or subscribing is printed and swallowed, including the
        // NullPointerException from view.getContext() when no view is attached. The caller then
        // gets no callback at all.
        try {
            HashMap<String, Object> bodyMap = new HashMap<>();
            // The customer id defaults to 0 and is sent as a string.
            bodyMap.put("customerId", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0) + "");

            // The body is wrapped with the injected context, while the customer id above was read
            // through AppUtil.getContext().
            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log("message = " + message);
            Observable<BaseHttpResultBean<UserQuotaQueryBean>> observable = httpApi.api_quotaQuery(message);
            BaseObserver<BaseHttpResultBean<UserQuotaQueryBean>> observer =
                    new BaseObserver<BaseHttpResultBean<UserQuotaQueryBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<UserQuotaQueryBean> bean) {
                            // Only a head code of "000" reaches the view; other codes end here
                            // without any view callback.
                            if (bean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bean.getBODY());
                            }
                        }
                    };
            // Transformers apply in the order written: IO_TRANSFORMER, then handleResult, then
            // applyProgress with the view's context and the waiting text. Only then does subscribe
            // attach the observer.
            observable
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
