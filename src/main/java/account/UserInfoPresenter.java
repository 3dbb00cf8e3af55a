/*
 * Loads user profile, sign information and device activation results from the server, saves parts
 * of some responses in SPTool preferences, and passes each response body to an attached
 * BindingView. Every request follows the same path: takeView first, then loadUserInfo,
 * loadSignInfo or activateDevice builds a parameter map, ReqMessage turns it into a message
 * string, an HttpApi call returns an Observable, and an anonymous BaseObserver acts only on
 * responses whose head code is "000". loadSignInfo and activateDevice read the customer id from
 * the "SP_CustomerId" preference instead of taking it as an argument.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.HttpApi2;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.module_bean.generaluser.mine.UserDeviceActBean;
import com.yf.module_bean.publicbean.SignInfoBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.BindingHelper;
import app.branchbank.contract.BindingView;
import com.yf.module_basetool.log.DebugLog;
import io.reactivex.Observable;

public class UserInfoPresenter implements BindingHelper {

    @Inject
    public HttpApi httpApi;
    @Inject
    public HttpApi2 httpApi2;
    @Inject
    public Context context;

    public BindingView view;

    @Inject
    public UserInfoPresenter() {

    }

    /**
     * Expects at least two arguments, str[0] as accountType and str[1] as id; missing ones throw
     * inside the try and are only printed. Unlike the other two requests, no applyProgress
     * transformer is used here.
     */
    @Override
    public void loadUserInfo(String... str) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("accountType", str[0]);
            map.put("id", str[1]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);
            Observable<BaseHttpResultBean<FragUserMineBean>> observable = httpApi.api_006(message);
            // Building the observer reads view.getContext(), so takeView must have been called; a
            // null view aborts the request through the catch.
            BaseObserver baseObserver = new BaseObserver<BaseHttpResultBean<FragUserMineBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<FragUserMineBean> resultString) {
                    if (resultString.getHEAD().getCODE().equals("000")) {
                        // The profile fields are written to preferences before setRequestReturn is
                        // called on the view.
                        SPTool.put(context, "SP_LogonMobile", resultString.getBODY().getMobile());
                        SPTool.put(context, "SP_USER_ISVip", resultString.getBODY().isVip());
                        SPTool.put(context, "SP_authState", resultString.getBODY().getAuthState());
                        SPTool.put(context, "SP_BANK_STATE", resultString.getBODY().getBankState());
                        SPTool.put(context, "SP_BIND_DEVICE_STATUS", resultString.getBODY().getBindState());
                        SPTool.put(context, "SP_EXAMINE_STATE", resultString.getBODY().getExamineState());
                        // The agreement entries are keyed by the stored customer id: with
                        // customerId 42 the keys are "personal_author_42", set to true only when
                        // agreementState is 1, and "personal_author_time_42", holding the sign
                        // time.
                        int customerId = SPTool.getInt(context, "SP_CustomerId");
                        SPTool.put(context, "personal_author_" + customerId, resultString.getBODY().getAgreementState() == 1);
                        SPTool.put(context, "personal_author_time_" + customerId, resultString.getBODY().getSignTime());
                        SPTool.put(context, CommonConst.SP_CHECK_FAILED_CODE, resultString.getBODY().getCheckFailedCode());
                        SPTool.put(context, "SP_USERNAME", resultString.getBODY().getRealName());
                        SPTool.put(context, "SP_CUSTOMERNO", resultString.getBODY().getCustomerNo());

                        if (view != null) view.setRequestReturn(resultString.getBODY());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears only the view reference; observers already subscribed still run their preference
     * writes but skip the view.
     */
    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(BindingView userInfoView) {
        this.view = userInfoView;
    }

    /**
     * Sends str[0] as tusn with the customer id converted to text by concatenation (42 becomes
     * "42"), read through AppUtil.getContext() rather than the injected context. The response body
     * goes to the view without being stored.
     */
    @Override
    public void loadSignInfo(String... str) {
        try {
            HashMap map = new HashMap();
            map.put("tusn", str[0]);
            String cusId = SPTool.getInt(AppUtil.getContext(), "SP_CustomerId") + "";
            map.put("customerId", cusId);
            String message = ReqMessage.getInstance().message(map,context);
            DebugLog.log("---message = " + message);
            Observable<BaseHttpResultBean<SignInfoBean>> observable = httpApi.api_147(message);
            BaseObserver baseObserver = new BaseObserver<BaseHttpResultBean<SignInfoBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<SignInfoBean> resultBytes) {
                    if (resultBytes.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(resultBytes.getBODY());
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

    /**
     * Sends singInfo[0] as sequence and the stored customer id under the key id, then records the
     * activation result in preferences.
     */
    @Override
    public void activateDevice(String... singInfo) {
        try {
            HashMap map = new HashMap();
            map.put("sequence", singInfo[0]);
            String cusId = SPTool.getInt(AppUtil.getContext(), "SP_CustomerId") + "";
            map.put("id", cusId);
            String message = ReqMessage.getInstance().message(map,context);
            DebugLog.log("---message = " + message);
            Observable<BaseHttpResultBean<UserDeviceActBean>> observable = httpApi.api_404(message);
            BaseObserver baseObserver = new BaseObserver<BaseHttpResultBean<UserDeviceActBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<UserDeviceActBean> resultBytes) {
                    if (resultBytes.getHEAD().getCODE().equals("000")) {
                        // A deposit amount of exactly 0 stores 10 in "SP_DEVICE_IS_ACT", and any
                        // other amount stores 1; an amount of 99, for example, gives 1. In both
                        // cases the bind status becomes 1 and the amount and buy-VIP flag are
                        // stored.
                        if (resultBytes.getBODY().getDepositAmount() == 0) {
                            SPTool.put(context,"SP_DEVICE_IS_ACT", 10);
                        } else {
                            SPTool.put(context,"SP_DEVICE_IS_ACT", 1);
                        }
                        SPTool.put(context,"SP_BIND_DEVICE_STATUS", 1);
                        SPTool.put(context,"SP_DEVICE_ACT_AMOUNT", resultBytes.getBODY().getDepositAmount());
                        SPTool.put(context,"SP_IS_BY_VIP", resultBytes.getBODY().isBuyVip());

                        if (view != null) view.setRequestReturn(resultBytes.getBODY());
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
