/*
 * Sends one read request through api_070 and hands a successful result to the attached
 * MessageReadView. Call takeView first, because building the observer and the progress step calls
 * view.getContext(). dropView clears the view so that later responses skip the callback. The
 * request is built, logged and sent on the IO scheduler with a progress indicator, and exceptions
 * are caught and printed.
 */
package app.list;

import android.content.Context;

import app.branchbank.contract.MessageReadPresenterContract;
import app.branchbank.contract.MessageReadView;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.ResultActionBean;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;

import com.yf.module_basetool.log.DebugLog;

public class MessageReadPresenter implements MessageReadPresenterContract {
    public MessageReadView view;

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;

    @Inject
    public MessageReadPresenter() {
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void takeView(MessageReadView view) {
        this.view = view;
    }

    @Override
    public void sendReadMessage(String... targetId) {

        try {
            HashMap<String, Object> map = new HashMap<>();
            // The varargs need at least three values, in this order: target id, type, message id.
            // Fewer values throw inside the try, so no request is sent.
            map.put("targetId", targetId[0]);
            map.put("type", targetId[1]);
            map.put("messageId", targetId[2]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.debug("message = " + message);
            Observable<BaseHttpResultBean<ResultActionBean>> observable = httpApi.api_070(message);
            BaseObserver<BaseHttpResultBean<ResultActionBean>> baseObserver = new BaseObserver<BaseHttpResultBean<ResultActionBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<ResultActionBean> resultActionBean) {
                    // Only a HEAD code of "000" reaches the view; other codes are dropped without
                    // a message.
                    if ("000".equals(resultActionBean.getHEAD().getCODE())) {

                        if (view != null) view.setRequestReturn(resultActionBean.getBODY());
                    }
                }
            };

            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(),
                            "\u6b63\u5728\u8bf7\u6c42\uff0c\u8bf7\u7a0d\u7b49..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
