/*
 * Loads a MyVipBean through api_044 for an id given by the caller and passes it to an attached
 * MyVipView. takeView must precede loadVipInfo because the request reads view.getContext().
 * dropView clears the field, and the null check in onNext then discards late responses. httpApi
 * and context are injected through VipPresenterFactory or VipPresenterMembersInjector.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.generaluser.home.MyVipBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.VipHelper;
import app.branchbank.contract.MyVipView;
import com.yf.module_basetool.log.DebugLog;

public class VipPresenter implements VipHelper {
    public MyVipView view;

    @Inject
    public VipPresenter() {

    }

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;

    @Override
    public void loadVipInfo(String... params) {
        // Only params[0] is read, sent under the key "id" rather than customerId; with ("7") the
        // body is id=7. An empty params array throws inside the try, the stack trace is printed
        // and nothing is sent.
        try {
            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("id", params[0]);

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "message = " + message);
            io.reactivex.Observable<BaseHttpResultBean<MyVipBean>> accountBody = httpApi.api_044(message);
            BaseObserver<BaseHttpResultBean<MyVipBean>> queryMessageObserver =
                    new BaseObserver<BaseHttpResultBean<MyVipBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<MyVipBean> bean) {
                            // Only a head code of "000" passes the body on. Other codes give no
                            // view callback, and stream errors are left to BaseObserver.
                            if (bean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bean.getBODY());
                            }
                        }
                    };
            accountBody
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(queryMessageObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(final MyVipView vipView) {
        this.view = vipView;
    }
}
