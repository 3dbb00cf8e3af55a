/*
 * Fetches the terminal list for the logged-in account and passes the MyTerminalBean body to an
 * attached MineDeviceView. loadTerminal ignores its arguments and reads the account type and
 * customer id from SPTool preferences. It then builds the message with ReqMessage and the injected
 * context and sends it through HttpApi.api_009 under a waiting dialog. takeView must come before
 * loadTerminal, because the observer uses the view's context. dropView detaches the view.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.DeviceStore;
import app.branchbank.contract.MineDeviceView;
import com.yf.module_basetool.log.DebugLog;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.generaluser.mine.MyTerminalBean;

import java.util.HashMap;

import javax.inject.Inject;

public class TerminalPresenter  implements DeviceStore {
    public MineDeviceView view;
    @Inject
    public TerminalPresenter() {


    }

    @Override
    public void takeView(MineDeviceView view) {
        this.view=view;
    }

    @Override
    public void loadTerminal(String... varArgs) {
        try {
            HashMap<String, Object> hashMap=new HashMap<>();
            // Both values are read through the application context from AppUtil, not the injected
            // one. The id is sent as a string and is "0" when no customer id is stored.
            hashMap.put("accountType", SPTool.getInt(AppUtil.getContext(),"LOGON_TYPE"));
            hashMap.put("id", String.valueOf(SPTool.getInt(AppUtil.getContext(),"SP_CustomerId",0)));
            final String message = ReqMessage.getInstance().message(hashMap, context);
            DebugLog.log("message = " + message);
            final io.reactivex.Observable<BaseHttpResultBean<MyTerminalBean>> observable = api.api_009(message);

            BaseObserver<BaseHttpResultBean<MyTerminalBean>> observer=new BaseObserver<BaseHttpResultBean<MyTerminalBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<MyTerminalBean> o) {
                    // Only a "000" code reaches the view. Any other code produces no callback at
                    // all.
                    if ("000".equals(o.getHEAD().getCODE())){

                        if (view != null) view.setRequestReturn(o.getBODY());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors go only to BaseObserver's own handling. The view is not told.
                    super.onError(e);

                }

            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER).compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    @Override
    public void dropView() {
        this.view=null;
    }


    /**
     * Injected after construction by the factory or members injector. Both fields must be set
     * before loadTerminal runs.
     */
    @Inject
    public HttpApi api;

    @Inject
    public Context context;
}
