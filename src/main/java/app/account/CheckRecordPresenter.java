/*
 * Loads one page of check records for a customer and hands the UpdateCheckRecordInfo body to an
 * attached CheckRecordView. The request map is turned into a message by ReqMessage with the
 * injected context and sent through HttpApi.requestCheckRecord. takeView must run before
 * loadCheckRecords, because the observer is built from the view's context. dropView clears the
 * view, so later responses are ignored.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.CheckRecordStore;
import app.branchbank.contract.CheckRecordView;
import com.yf.module_basetool.log.DebugLog;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.UpdateCheckRecordInfo;

import java.util.HashMap;

import javax.inject.Inject;

public class CheckRecordPresenter implements CheckRecordStore {

    public CheckRecordView view;

    @Inject
    public CheckRecordPresenter() {}

    @Inject
    public Context context;

    @Inject
    public HttpApi api;


    /**
     * 加载查看记录
     */
    @Override
    public void loadCheckRecords(String... params) {
        // Exceptions while building the request, such as fewer than three parameters or no
        // attached view, are printed and swallowed.
        try {
        HashMap<String, Object> hashMap=new HashMap<>();
        // Parameters are positional: 0 is the customer id, 1 is the current page and 2 is the page
        // size, each sent as the string given.
        hashMap.put("customerId",params[0]);
        hashMap.put("currentPage",params[1]);
        hashMap.put("size",params[2]);
        final String message = ReqMessage.getInstance().message(hashMap, context);
        DebugLog.log("message = " + message);
        final io.reactivex.Observable<BaseHttpResultBean<UpdateCheckRecordInfo>> observable = api.requestCheckRecord(message);

        BaseObserver<BaseHttpResultBean<UpdateCheckRecordInfo>> observer=new BaseObserver<BaseHttpResultBean<UpdateCheckRecordInfo>>(view.getContext()) {
            @Override
            public void onNext(BaseHttpResultBean<UpdateCheckRecordInfo> o) {
                // Only "000" counts as success. Other codes and thrown errors both reach
                // requestFailBack with a message.
                if (o.getHEAD().getCODE().equals("000")){

                    if (view != null) view.setRequestReturn(o.getBODY());
                }else {
                    if (view != null) view.requestFailBack(o.getHEAD().getMSG());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.requestFailBack(e.getMessage());
            }
        };
        // No progress transformer is composed here, so this call runs without the waiting dialog.
        observable.compose(SchedulersCompat.IO_TRANSFORMER).compose(RxResultHelper.handleResult())
                .subscribe(observer);
    } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dropView() {
        view=null;
    }

    @Override
    public void takeView(CheckRecordView view) {
        this.view=view;
    }

}
