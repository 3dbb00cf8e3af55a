/*
 * Sends three customer-scoped requests through HttpApi and hands each reply to the attached
 * AgentPullCashView: api_136 for an AgentPullCashBean, api_138 for a CashTipBean, and api_137 for
 * an untyped result. Every method puts its string arguments into a parameter map and turns that
 * map into one request string with ReqMessage and the injected context. It then subscribes a
 * BaseObserver through IO scheduling, RxResultHelper.handleResult and a progress transformer.
 * takeView must run before any request, because view.getContext() is read while the call is built.
 * Exceptions raised while building a call are caught and printed, so the caller gets no signal.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.AgentPullCashPresenter;
import app.branchbank.contract.AgentPullCashView;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.agent.home.AgentPullCashBean;
import com.yf.module_bean.agent.mine.CashTipBean;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AgentCashPresenter implements AgentPullCashPresenter {
    @Inject
    public HttpApi api;
    @Inject
    public Context context;
    /**
     * Null until takeView and again after dropView; the callbacks check it before delivering, so a
     * reply that arrives after dropView is discarded.
     */
    public AgentPullCashView view;

    @Inject
    public AgentCashPresenter() {

    }

    @Override
    public void loadPullCash(String... arg) {
        try {
            Map<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("customerId", arg[0]);

            String userMsg = ReqMessage.getInstance().message(mapInfo, context);

            DebugLog.log("message = " + userMsg);
            //执行请求
            Observable<BaseHttpResultBean<AgentPullCashBean>> observable = api.api_136(userMsg);
            // view.getContext() is read here, so a presenter with no view fails at this line and
            // the catch block only prints the error.
            BaseObserver<BaseHttpResultBean<AgentPullCashBean>> callBack = new BaseObserver<BaseHttpResultBean<AgentPullCashBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<AgentPullCashBean> model) {
                    if (view != null) view.setRequestReturn(model.getBODY());
                }
            };

            // The transformers apply in this order before subscribe: scheduling first, then result
            // handling, then the progress display bound to the view's context.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.<AgentPullCashBean>handleResult())
                    .compose(SchedulersCompat.<AgentPullCashBean>applyProgress(
                            view.getContext(), "正在请求，请稍等...")).
                    subscribe(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestCashTip(String... arg) {
        try {
            Map<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("customerId", arg[0]);
            mapInfo.put("withdrawAmount", arg[1]);

            String userMsg = ReqMessage.getInstance().message(mapInfo, context);

            DebugLog.log("message = " + userMsg);
            //执行请求
            Observable<BaseHttpResultBean<CashTipBean>> observable = api.api_138(userMsg);
            BaseObserver<BaseHttpResultBean<CashTipBean>> callBack = new BaseObserver<BaseHttpResultBean<CashTipBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CashTipBean> model) {
                    if (view != null) view.setCashTipRuturn(model.getBODY());
                }

                @Override
                public void onError(Throwable model) {
                    // Replaces BaseObserver's error handling, so the view alone decides how a
                    // failure is shown.
                    if (view != null) view.setFailReturn(model);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            };

            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.<CashTipBean>handleResult())
                    .compose(SchedulersCompat.<CashTipBean>applyProgress(
                            view.getContext(), "正在请求，请稍等...")).
                    subscribe(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitWithdraw(String... arg) {
        try {
            Map<String, Object> mapInfo = new HashMap<>();
            mapInfo.put("customerId", arg[0]);
            mapInfo.put("withdrawAmount", arg[1]);

            String userMsg = ReqMessage.getInstance().message(mapInfo, context);

            DebugLog.log("message = " + userMsg);
            //执行请求
            Observable<BaseHttpResultBean> observable = api.api_137(userMsg);
            BaseObserver<BaseHttpResultBean> callBack = new BaseObserver<BaseHttpResultBean>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean model) {
                    if (view != null) view.setRequestReturn(model);
                }

                @Override
                public void onError(Throwable model) {
                    if (view != null) view.setFailReturn(model);
                }
            };

            // handleResult and applyProgress take no type arguments here because the result type
            // is raw.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(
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
    public void takeView(AgentPullCashView view) {
        this.view = view;
    }
}
