/*
 * Sends the home and mine requests over HttpApi and passes each decoded body to the attached
 * HomeView. Two contexts are involved: the injected context feeds ReqMessage and SPTool, while
 * view.getContext() feeds each BaseObserver and applyProgress. Every chain composes IO_TRANSFORMER
 * before RxResultHelper.handleResult(). loadUserHome and loadMineInfo also copy parts of a
 * successful body into SPTool before calling the view. The view field is the only state that
 * callers and the asynchronous callbacks share, and each callback reads it when the reply arrives.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_bean.generaluser.home.CreditCardBean;
import com.yf.module_bean.generaluser.home.UserDiscountCouponBean;
import com.yf.module_bean.generaluser.home.UserHomeBean;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.module_bean.publicbean.ResultActionBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.yf.module_basetool.log.DebugLog;

/**
 * Presenter for the home and mine screens. Each load method builds a request map, serializes it
 * with ReqMessage and subscribes. Results reach the view attached through takeView.
 */
public class UserHomePresenter implements app.branchbank.contract.HomePresenter {

   /**
    * Written after construction by UserHomePresenterMembersInjector.injectHttpApi; while it is
    * null, every request method throws inside its try and only prints the trace.
    */
   @Inject
    public HttpApi httpApi;

    /**
     * Used for ReqMessage and SPTool and never cleared by dropView, so preference writes in onNext
     * still run after the view is dropped; only the view call is skipped.
     */
    @Inject
    public Context context;

    /**
     * Set by takeView and cleared by dropView. Every request method reads view.getContext() before
     * subscribing, so calling one with no view attached throws inside the try and no request is
     * sent.
     */
    public app.branchbank.contract.HomeView view;

    @Inject
    public UserHomePresenter() {
    }

    @Override
    public void loadUserHome(String... params) {
        // A params array shorter than two also throws here. The exception is only printed, so the
        // caller gets no callback at all.
        try {
            HashMap<String, Object> map = new HashMap<>();
            // params[0] is the account type and params[1] the id; both go out as the strings
            // passed in.
            map.put("accountType", params[0]);
            map.put("id", params[1]);
            // The map holds only the two entries above, and the string ReqMessage returns is the
            // single argument passed to api_005.
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);

            Observable<BaseHttpResultBean<UserHomeBean>> observable = httpApi.api_005(message);
            // BaseObserver keeps the Activity captured here, while onNext below rereads the view
            // field on arrival, so the two can belong to different views if takeView runs in
            // between.
            BaseObserver<BaseHttpResultBean<UserHomeBean>> observer = new BaseObserver<BaseHttpResultBean<UserHomeBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<UserHomeBean> baseHttpResultBean) {
                    // Only a "000" head code counts as success. Any other code is dropped here
                    // without reaching the view.
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        // This is stored before the view callback, so the view can already read
                        // the contact phone from preferences when setRequestReturn runs.
                        SPTool.put(context,"SP_CustomerContactPhone",baseHttpResultBean.getBODY().getCustomerContactPhone());
                            // If the view was dropped while the request was in flight, the contact
                            // phone above is still stored but no callback is made.
                            if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    }
                }
            };

            // applyProgress is composed last, after handleResult. loadMineInfo leaves it out, so
            // that call runs without it.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(),"正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            // Only exceptions thrown while the chain is being built end here; failures of the
            // request itself go to the observer's onError instead.
            e.printStackTrace();
        }
    }

    @Override
    public void loadMineInfo(String... params) {
        // Reads the same two params as loadUserHome: for "1", "42" the map is accountType "1", id
        // "42", and any extra params are ignored.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("accountType", params[0]);
            map.put("id", params[1]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);

            // Same map and message steps as loadUserHome, but the request goes to api_006 and the
            // reply carries a FragUserMineBean.
            Observable<BaseHttpResultBean<FragUserMineBean>> observable = httpApi.api_006(message);
            BaseObserver<BaseHttpResultBean<FragUserMineBean>> observer = new BaseObserver<BaseHttpResultBean<FragUserMineBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<FragUserMineBean> baseHttpResultBean) {
                    // All preference writes below happen before setRequestReturn, so the view
                    // reads the new values.
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {

                        SPTool.put(context, "SP_LogonMobile", baseHttpResultBean.getBODY().getMobile());
                        SPTool.put(context, "SP_USER_ISVip", baseHttpResultBean.getBODY().isVip());

                        // The state values below are stored exactly as the getters return them;
                        // nothing here checks or maps them.
                        SPTool.put(context, "SP_authState", baseHttpResultBean.getBODY().getAuthState());
                        SPTool.put(context, "SP_BANK_STATE", baseHttpResultBean.getBODY().getBankState());
                        SPTool.put(context, "SP_BIND_DEVICE_STATUS", baseHttpResultBean.getBODY().getBindState());
                        SPTool.put(context, "SP_EXAMINE_STATE", baseHttpResultBean.getBODY().getExamineState());

                        // Agreement keys are scoped per customer. For SP_CustomerId 42 they become
                        // personal_author_42 and personal_author_time_42.
                        int id = SPTool.getInt(context, "SP_CustomerId");
                        // Stored as a boolean: true only when agreementState is exactly 1, and
                        // false for any other value.
                        SPTool.put(context, "personal_author_" + id, baseHttpResultBean.getBODY().getAgreementState() == 1);
                        // The sign time is written whatever the agreement state is, so this key is
                        // set even when the flag above is false.
                        SPTool.put(context, "personal_author_time_" + id, baseHttpResultBean.getBODY().getSignTime());        // 签名时间
                        SPTool.put(context, CommonConst.SP_CHECK_FAILED_CODE, baseHttpResultBean.getBODY().getCheckFailedCode());
                        SPTool.put(context, "SP_USERNAME", baseHttpResultBean.getBODY().getRealName());
                        SPTool.put(context, "SP_CUSTOMERNO", baseHttpResultBean.getBODY().getCustomerNo());
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onNext reads this field when a response arrives, not the view that was attached when the
     * request was made.
     */
    @Override
    public void dropView() {
        // Requests already subscribed are not cancelled here; their onNext finds null and skips
        // the view call.
        view = null;
    }

    @Override
    public void takeView(app.branchbank.contract.HomeView homeView) {
        // Replaces any earlier view without a dropView call; replies to requests started for the
        // old view then reach this one.
        view = homeView;
    }

    // 行动点上报
    @Override
    public void reportMessageAction(String... params) {
        // Expects three params in this order: targetId, type, messageId.
        try {
            HashMap<String, Object> map = new HashMap<>();
            // For params "9", "2", "15" the map is targetId "9", type "2", messageId "15"; the
            // values stay strings and any fourth param is ignored.
            map.put("targetId", params[0]);
            map.put("type", params[1]);
            map.put("messageId", params[2]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);

            Observable<BaseHttpResultBean<ResultActionBean>> observable = httpApi.api_070(message);
            BaseObserver<BaseHttpResultBean<ResultActionBean>> observer = new BaseObserver<BaseHttpResultBean<ResultActionBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<ResultActionBean> baseHttpResultBean) {
                    // Unlike the load calls, the body is forwarded without checking the head code.
                    if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                }
            };

            // No progress step is composed, so this report runs without applyProgress, like
            // loadMineInfo.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other requests, this one takes a prepared map instead of positional strings.
     */
    @Override
    public void loadCreditCards(Map<String, Object> params) {
        try {
            // The caller's map is serialized as it is; no keys are added here.
            String message = ReqMessage.getInstance().message(params, context);
            DebugLog.log("message = " + message);

            // api_126 gets only what the caller put in the map, so any key the request needs must
            // come from the caller.
            Observable<BaseHttpResultBean<CreditCardBean>> observable = httpApi.api_126(message);
            BaseObserver<BaseHttpResultBean<CreditCardBean>> observer = new BaseObserver<BaseHttpResultBean<CreditCardBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CreditCardBean> baseHttpResultBean) {
                    // As in reportMessageAction, the body is forwarded without a head code check.
                    if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                }

                @Override
                public void onError(Throwable e) {
                    // Overrides BaseObserver.onError without calling super, so this toast of the
                    // exception text is the only error handling.
                    ToastTool.showToast(e.toString() + "");
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取优惠券列表
     *
     * @param params
     */
    @Override
    public void loadDiscountCoupons(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // The paging values arrive as strings and are sent unconverted, in this order:
            // customerId, currentPage, size.
            map.put("customerId", params[0]);
            // For params "42", "1", "20" the map is customerId "42", currentPage "1", size "20",
            // all still strings.
            map.put("currentPage", params[1]);
            map.put("size", params[2]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);

            Observable<BaseHttpResultBean<UserDiscountCouponBean>> observable = httpApi.API_127(message);
            BaseObserver<BaseHttpResultBean<UserDiscountCouponBean>> observer = new BaseObserver<BaseHttpResultBean<UserDiscountCouponBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<UserDiscountCouponBean> baseHttpResultBean) {
                    // The same "000" rule as loadUserHome: other head codes never reach the view.
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    }
                }
            };

            // Composes applyProgress last, as loadUserHome does; loadCreditCards, loadMineInfo and
            // reportMessageAction omit it.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(),"正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
