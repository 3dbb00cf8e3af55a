/*
 * searchBank puts the keyword, page and page size into a map, turns it into one request string
 * with ReqMessage and sends it through api_ls_006. Only a response with code "000" reaches the
 * attached view. takeView sets the view and dropView clears it, and the response handler checks it
 * again, since the page can be left before the answer arrives.
 */
package app.list;

import android.content.Context;

import app.branchbank.contract.BankSourcePresenter;
import app.branchbank.contract.BankSourceView;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.BankNameBeanData;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Presenter for the bank search screen: one page of banks whose name matches the keyword, from the
 * same bank-name query AuthModelImpl.fetchBankNames sends.
 */
public class BankSearchPresenter implements BankSourcePresenter {

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;
    /**
     * Null until takeView and again after dropView; searchBank reads it both when building the
     * request and when the answer comes back.
     */
    public BankSourceView view;

    @Inject
    public BankSearchPresenter() {
    }

    @Override
    public void takeView(BankSourceView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * params: keyword, page, page size. The body (BankNameBeanData) goes to the view.
     */
    @Override
    public void searchBank(String... params) {
        // Fewer than three params, or no attached view, throws inside this try; the catch prints
        // the exception and no request is sent.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("bankName", params[0]);
            map.put("page", params[1]);
            map.put("pageSize", params[2]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);
            Observable<BaseHttpResultBean<BankNameBeanData>> observable = httpApi.api_ls_006(message);
            BaseObserver<BaseHttpResultBean<BankNameBeanData>> baseObserver = new BaseObserver<BaseHttpResultBean<BankNameBeanData>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<BankNameBeanData> bean) {
                    // Any other code is not passed on by this observer.
                    if ("000".equals(bean.getHEAD().getCODE())) {
                        if (view != null) view.setRequestReturn(bean.getBODY());
                    }
                }
            };
            // The progress step also uses the view's Activity, so the view has to be attached when
            // the request starts.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
