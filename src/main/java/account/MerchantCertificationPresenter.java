/*
 * Sends a merchant certification request for one customer through api_412 and reports to an
 * attached MerchantCertificationView. The view must be attached with takeView before
 * requestCertification, since the request reads its context. Success bodies go to setRequestReturn
 * and stream errors go to setErrorRequest; both are skipped once dropView has cleared the field.
 * Unlike the coupon presenters, this one also overrides onError. httpApi and context are injected
 * by the matching factory or members injector.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.agent.home.MerchantCertificationSuccesBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.MerchantCertificationHelper;
import app.branchbank.contract.MerchantCertificationView;
import com.yf.module_basetool.log.DebugLog;

public class MerchantCertificationPresenter implements MerchantCertificationHelper {
    /**
     * The one piece of mutable state. Both callbacks null-check it because it may be cleared while
     * a request is in flight.
     */
    public MerchantCertificationView view;

    @Inject
    public MerchantCertificationPresenter() {

    }

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(final MerchantCertificationView certificationView) {
        this.view = certificationView;
    }

    @Override
    public void requestCertification(String... params) {
        // Only params[0] is read, as customerId. An empty params array throws inside the try, the
        // stack trace is printed and the request is skipped.
        try {
            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("customerId", params[0]);

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "message = " + message);
            io.reactivex.Observable<BaseHttpResultBean<MerchantCertificationSuccesBean>> certificationBody = httpApi.api_412(message);
            BaseObserver<BaseHttpResultBean<MerchantCertificationSuccesBean>> queryMessageObserver =
                    new BaseObserver<BaseHttpResultBean<MerchantCertificationSuccesBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<MerchantCertificationSuccesBean> bean) {
                            // Head codes other than "000" reach neither setRequestReturn nor
                            // setErrorRequest.
                            if (bean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bean.getBODY());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base observer's error handling runs first, and only then is the
                            // view told. Removing super.onError would skip whatever BaseObserver
                            // does for errors.
                            super.onError(e);
                            if (view != null) view.setErrorRequest(e);
                        }
                    };
            certificationBody
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(queryMessageObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
