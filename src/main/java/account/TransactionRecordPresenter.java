/*
 * Sends a transaction-record query and hands a successful response body to an attached view. A
 * caller first attaches a view with takeView, then calls fetchTransactionRecords with nine
 * positional strings. These are packed into a map, turned into a request message by ReqMessage,
 * and sent through api_022. The response passes through the IO scheduler, result-handling and
 * applyProgress transformers before reaching an anonymous observer, and dropView clears the view
 * so later responses are not forwarded.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.agent.home.TransactionRecordBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.RecordAction;
import app.branchbank.contract.TransactionRecordView;
import com.yf.module_basetool.log.DebugLog;
import io.reactivex.Observable;

public class TransactionRecordPresenter implements RecordAction {

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;

    public TransactionRecordView view;

    @Inject
    public TransactionRecordPresenter() {
    }

    /**
     * Arguments map by position: 0 accountType, 1 id, 2 M, 3 N, 4 txnType, 5 settleState, 6
     * timeType, 7 startTime, 8 endTime. Fewer than nine values throw
     * ArrayIndexOutOfBoundsException, which the catch below prints, and no request is sent.
     */
    @Override
    public void fetchTransactionRecords(String... str) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("accountType", str[0]);
            map.put("id", str[1]);
            map.put("M", str[2]);
            map.put("N", str[3]);
            map.put("txnType", str[4]);
            map.put("settleState", str[5]);
            map.put("timeType", str[6]);
            map.put("startTime", str[7]);
            map.put("endTime", str[8]);
            String message = ReqMessage.getInstance().message(map, context);

            DebugLog.log("message = " + message);
            Observable<BaseHttpResultBean<TransactionRecordBean>> observable = httpApi.api_022(message);
            // The view must already be attached, because its context is read while the observer is
            // built; a null view throws inside the try and the request is never made.
            BaseObserver baseObserver = new BaseObserver<BaseHttpResultBean<TransactionRecordBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<TransactionRecordBean> resultString) {
                    // Only a head code of "000" forwards the body; the view is checked again
                    // because dropView can clear it before the response arrives.
                    if (resultString.getHEAD().getCODE().equals("000")) {
                         if (view != null) view.setRequestReturn(resultString.getBODY());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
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

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(TransactionRecordView view) {
        this.view = view;
    }

}
