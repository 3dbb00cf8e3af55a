/*
 * Sends three card requests for the customer id kept in preferences (binding a bank card, asking
 * for a binding verification code and searching settlement cards) and passes successful replies to
 * the attached view. Each method builds a parameter map and turns it into one message with
 * ReqMessage. It then calls one HttpApi endpoint and subscribes an observer through the same
 * transformer chain. takeView must come before any request, because setup reads view.getContext()
 * for the observer and for the progress transformer.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.BindCardPresenterContract;
import app.branchbank.contract.BindCardView;
import io.reactivex.Observable;
import com.yf.module_basetool.log.DebugLog;

public class BindCardPresenter implements BindCardPresenterContract {

    @Inject
    public HttpApi httpApi;

    /**
     * Passed to ReqMessage for every message. requestBindCode also reads the customer id through
     * it, while the other two methods use AppUtil.getContext().
     */
    @Inject
    public Context context;

    /**
     * Null until takeView and again after dropView. Reply callbacks check for null because the
     * view can be dropped while a request is in flight.
     */
    public BindCardView view;

    @Inject
    public BindCardPresenter() {

    }

    @Override
    public void takeView(BindCardView v) {
        view = v;
    }

    @Override
    public void dropView() {
        view = null;
    }

    /**
     * Expects five params: account type, account name, account number, bank mobile and ID card
     * number. With fewer, the index error is caught below and nothing is sent.
     */
    @Override
    public void bindBankCard(String... params) {
        try {
            HashMap map = new HashMap();

                // Only the exact string "1" gives accountType 1; "2", "3" or any other value gives
                // 2.
                if (params[0].equals("1")){
                    map.put("accountType", 1);
                }else {
                    map.put("accountType", 2);
                }
            map.put("type", "2");
            map.put("accountName", params[1]);
            map.put("account", params[2]);
            map.put("bankMobile", params[3]);
            map.put("idCard", params[4]);
            map.put("codeType", 4);
            // The customer id comes from preferences, 0 when absent, and is sent as its decimal
            // string, so 57 becomes "57".
            int id = SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0);
            map.put("id", "" + id);

            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("---message = " + message);
            Observable<BaseHttpResultBean<BindingBankCardBean>> observable =
                    httpApi.api_408(message);
            BaseObserver<BaseHttpResultBean<BindingBankCardBean>> observer = new BaseObserver<BaseHttpResultBean<BindingBankCardBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<BindingBankCardBean> bindingBankCardBeanBaseHttpResultBean) {
                    // Only head code "000" reaches the view; other codes get no callback here.
                    if (bindingBankCardBeanBaseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(bindingBankCardBeanBaseHttpResultBean.getBODY());
                    }
                }
            };
            // The transformers apply in this order, and the last one is given the view's context
            // and the please-wait text.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The argument order differs from the keys: userName goes under accountName and bankCode under
     * account. The id is read without a default and stored as an int.
     */
    @Override
    public void requestBindCode(String bankMobile, String idCard, String userName, String bankCode) {
        try {
            HashMap<String, Object> map = new HashMap<>();

            map.put("id", SPTool.getInt(context, "SP_CustomerId"));
            map.put("bankMobile", bankMobile);
            map.put("accountName", userName);
            map.put("idCard", idCard);
            map.put("account", bankCode);
            map.put("type", 4);       // 4：绑定银行卡

            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);

            // Replies carry a CommonPhoneCodeBean, whose body goes to setCodeReturn on "000".
            Observable<BaseHttpResultBean<CommonPhoneCodeBean>> observable = httpApi.api_105(message);
            BaseObserver<BaseHttpResultBean<CommonPhoneCodeBean>> observer = new BaseObserver<BaseHttpResultBean<CommonPhoneCodeBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CommonPhoneCodeBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setCodeReturn(baseHttpResultBean.getBODY());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches settlement cards through api_013. A params[0] of "1" gives accountType 1 and
     * anything else gives 2, while type is 2 on both branches.
     */
    @Override
    public void loadSettleCard(String... params) {
        try {
            HashMap map = new HashMap();
            if (params[0].equals("1")){
                map.put("accountType", 1);
                map.put("type", 2);
            }else {
                map.put("accountType", 2);
                map.put("type", 2);
            }
            int id = SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0);
            map.put("id", "" + id);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("---message = " + message);
            Observable<BaseHttpResultBean<CommonSearchSettleCardBean>> observable =
                    httpApi.api_013(message);
            BaseObserver<BaseHttpResultBean<CommonSearchSettleCardBean>> observer = new BaseObserver<BaseHttpResultBean<CommonSearchSettleCardBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CommonSearchSettleCardBean> searchSettleCardBeanBaseHttpResultBean) {
                    if (searchSettleCardBeanBaseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(searchSettleCardBeanBaseHttpResultBean.getBODY());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
