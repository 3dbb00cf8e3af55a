/*
 * Fetches one page of coupon records through API_128 and hands the body to an attached
 * DiscountRecorderView. takeView must precede loadCouponRecords because the request reads
 * view.getContext(). After dropView, the null check in onNext discards responses that are still
 * arriving. httpApi and context come from CouponRecordPresenterFactory or
 * CouponRecordPresenterMembersInjector.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.generaluser.home.UserDiscountRecordBean;

import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.RecordHelper;
import app.branchbank.contract.DiscountRecorderView;
import com.yf.module_basetool.log.DebugLog;

public class CouponRecordPresenter implements RecordHelper {

    /**
     * Written by takeView and dropView and read by the observer when a response arrives, so it may
     * be null by the time onNext runs.
     */
    public DiscountRecorderView view;

    @Inject
    public CouponRecordPresenter() {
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
    public void takeView(final DiscountRecorderView recordView) {
        this.view = recordView;
    }

    @Override
    public void loadCouponRecords(String... params) {
        // Needs three positional params: customer id, current page and page size. With ("12", "2",
        // "20") the body holds customerId=12, currentPage=2, size=20. A shorter array fails at the
        // missing index, the catch prints the exception and nothing is sent.
        try {
            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("customerId", params[0]);
            bodyMap.put("currentPage", params[1]);
            bodyMap.put("size", params[2]);

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "message = " + message);
            io.reactivex.Observable<BaseHttpResultBean<UserDiscountRecordBean>> recordBody = httpApi.API_128(message);
            BaseObserver<BaseHttpResultBean<UserDiscountRecordBean>> queryMessageObserver =
                    new BaseObserver<BaseHttpResultBean<UserDiscountRecordBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<UserDiscountRecordBean> bean) {
                            // A head code other than "000" leaves the view without any callback.
                            if (bean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bean.getBODY());
                            }
                        }
                    };
            // subscribe comes last, after the IO, result and progress transformers are applied in
            // that order.
            recordBody
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(queryMessageObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
