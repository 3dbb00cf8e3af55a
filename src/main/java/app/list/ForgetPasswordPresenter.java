/*
 * Both requests follow one pattern: fill a map from the string params, turn it into a request
 * string with ReqMessage, call the endpoint, and on code "000" pass the response body to the view.
 * resetPassword needs the SMS code as its fifth param, so getPhoneCode runs before it. The view
 * held between takeView and dropView also supplies the Activity for the observer and the progress
 * step.
 */
package app.list;

import android.content.Context;

import app.branchbank.contract.ForgetPwdPresenter;
import app.branchbank.contract.ForgetPwdView;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Presenter for the forgotten password screen: sends the SMS code to the phone, then resets the
 * password with that code. Errors are left to BaseObserver, which shows them.
 */
public class ForgetPasswordPresenter implements ForgetPwdPresenter {

    /**
     * SMS code type of a password reset (AuthModelImpl sends 3 for the merchant account phone, and
     * BindCardPresenter 4 for a bank card).
     */
    public static final int CODE_TYPE_RESET_PASSWORD = 2;

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;
    public ForgetPwdView view;

    @Inject
    public ForgetPasswordPresenter() {
    }

    @Override
    public void takeView(ForgetPwdView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * params[0] is the phone number; the code comes back to setCodeReturn.
     */
    @Override
    public void getPhoneCode(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", params[0]);
            // Sent as an Integer, not a string, unlike the other values.
            map.put("type", CODE_TYPE_RESET_PASSWORD);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);
            Observable<BaseHttpResultBean<CommonPhoneCodeBean>> observable = httpApi.api_002(message);
            // view.getContext() throws if no view is attached; the catch below then ends the call
            // before anything is sent.
            BaseObserver<BaseHttpResultBean<CommonPhoneCodeBean>> baseObserver = new BaseObserver<BaseHttpResultBean<CommonPhoneCodeBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CommonPhoneCodeBean> bean) {
                    // Any other code is not forwarded, so this observer never hands a failed
                    // response to setCodeReturn.
                    if ("000".equals(bean.getHEAD().getCODE())) {
                        // Checked again because dropView may run while the request is in flight.
                        if (view != null) view.setCodeReturn(bean.getBODY());
                    }
                }
            };
            // Threads are set before result handling, and the progress step comes last, bound to
            // the view's Activity.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * params: account type, phone, new password, the password again, SMS code. Success is told
     * through setRequestReturn.
     */
    @Override
    public void resetPassword(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Five params are read in this order; a shorter array throws here and the catch stops
            // the request.
            map.put("accountType", params[0]);
            map.put("mobile", params[1]);
            map.put("password", params[2]);
            // The two passwords are not compared here; both go to the server as given.
            map.put("confirmPassword", params[3]);
            map.put("code", params[4]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);
            Observable<BaseHttpResultBean<Object>> observable = httpApi.api_resetPassword(message);
            BaseObserver<BaseHttpResultBean<Object>> baseObserver = new BaseObserver<BaseHttpResultBean<Object>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<Object> bean) {
                    if ("000".equals(bean.getHEAD().getCODE())) {
                        // The body is typed Object and is passed on as is.
                        if (view != null) view.setRequestReturn(bean.getBODY());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
