/*
 * Talks to three HttpApi endpoints for the stored customer: card search, card deletion and setting
 * a default card. requestBankCardList reuses loadSettleCard for the settlement cards. Each request
 * builds a raw parameter map, wraps it with ReqMessage, and subscribes through IO, result and
 * progress transformers. Replies with head code "000" go to the view, and takeView must be called
 * first because setup reads view.getContext().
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
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.module_bean.publicbean.ResultActionBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.CommonBankCardView;
import io.reactivex.Observable;
import com.yf.module_basetool.log.DebugLog;

/**
 * Loads the settlement card list, deletes bank cards and makes a card the default, for the customer
 * id stored in preferences.
 */
public class SettleCardPresenter implements app.branchbank.contract.CardHelper,
        app.branchbank.contract.CommonBankCardPresenter {

    @Inject
    public HttpApi httpApi;

    @Inject
    public Context context;

    /**
     * Null until takeView and again after dropView. The callbacks in loadSettleCard and
     * deleteBankCard check it, and the instanceof test in setDefaultBankCard fails on null.
     */
    public app.branchbank.contract.SettleCardView view;

    @Inject
    public SettleCardPresenter() {

    }

    @Override
    public void loadSettleCard(String... params) {
        try {
            HashMap map = new HashMap();
            // accountType is the caller's string as given. A non-numeric second param makes
            // Integer.parseInt throw, which the catch below prints, and nothing is sent.
            map.put("accountType", params[0]);
            // The card type is 2 (credit cards) unless the caller gives one: requestBankCardList
            // asks for 1 (the settlement debit cards).
            map.put("type", params.length > 1 ? Integer.parseInt(params[1]) : 2);
            // The customer id comes from preferences, 0 when absent, and is sent as a decimal
            // string, e.g. 57 as "57".
            int id = SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0);
            map.put("id", "" + id);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("---message = " + message);
            Observable<BaseHttpResultBean<CommonSearchSettleCardBean>> observable =
                    httpApi.api_013(message);
            BaseObserver<BaseHttpResultBean<CommonSearchSettleCardBean>> observer = new BaseObserver<BaseHttpResultBean<CommonSearchSettleCardBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CommonSearchSettleCardBean> commonSearchSettleCardBeanBaseHttpResultBean) {
                    // Only "000" replies reach setRequestReturn; others get no callback.
                    if (commonSearchSettleCardBeanBaseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(commonSearchSettleCardBeanBaseHttpResultBean.getBODY());
                    }
                }
            };
            // The progress transformer comes after result handling and takes the view's context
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
     * 结算卡列表: the settlement (debit) cards, type 1.
     */
    @Override
    public void requestBankCardList(String... params) {
        // For example, requestBankCardList("2") calls loadSettleCard("2", "1"), sending
        // accountType "2" and type 1. Params beyond the first are ignored.
        loadSettleCard(params[0], "1");
    }

    @Override
    public void dropView() {
        view = null;
    }

    /**
     * 删除银行卡
     * @param params
     */
    @Override
    public void deleteBankCard(String... params) {
        // Expects params[0] to be the account type and params[1] the card id, both sent as given.
        try {
            HashMap map = new HashMap();
            map.put("accountType",params[0]);
            map.put("bankCardId",params[1]);
            int id = SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0);
            map.put("id", "" + id);

            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("---message = " + message);
            Observable<BaseHttpResultBean<ResultActionBean>> observable =
                    httpApi.api_015(message);
            BaseObserver<BaseHttpResultBean<ResultActionBean>> observer = new BaseObserver<BaseHttpResultBean<ResultActionBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<ResultActionBean> result) {
                    if (result.getHEAD().getCODE().equals("000")) {
                        // The whole result, head included, is passed on, not just the body.
                        if (view != null) view.setRequestDeleteCard(result);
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

    @Override
    public void takeView(app.branchbank.contract.SettleCardView settleCadView) {
        view = settleCadView;
    }

    /**
     * 设置默认银行卡
     * @param params account type, "1" (default), the card id, then "cash" when the card is picked
     *               for withdrawal (the view closes) or anything else (the view reloads its list).
     *               Only a CommonBankCardView is told.
     */
    @Override
    public void setDefaultBankCard(String... params) {
        // Four params are needed, because the fourth is read only when the reply arrives, inside
        // onNext, after the surrounding try has finished.
        try {
            HashMap map = new HashMap();
            map.put("accountType", params[0]);
            map.put("isDefault", params[1]);
            map.put("bankCardId", params[2]);
            int id = SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0);
            map.put("id", "" + id);

            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("---message = " + message);
            Observable<BaseHttpResultBean<ResultActionBean>> observable =
                    httpApi.api_setDefaultBankCard(message);
            BaseObserver<BaseHttpResultBean<ResultActionBean>> observer = new BaseObserver<BaseHttpResultBean<ResultActionBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<ResultActionBean> result) {
                    // The instanceof test doubles as the null check for a dropped view.
                    if (result.getHEAD().getCODE().equals("000") && view instanceof CommonBankCardView) {
                        // The constant-first equals sends a null fourth param to the reload
                        // branch.
                        if ("cash".equals(params[3])) {
                            ((CommonBankCardView) view).setRequestReviseCardCash(result);
                        } else {
                            ((CommonBankCardView) view).setRequestReviseCard(result);
                        }
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            // Setup failures are only printed, and the view receives no callback.
            e.printStackTrace();
        }
    }

}
