/*
 * Loads the user-centre profile, stores many of its fields in SPTool preferences, then passes the
 * FragUserMineBean body to an attached UserMineView. loadUserMine sends the account type and id
 * through ReqMessage and HttpApi.api_006 under a waiting dialog. takeView must come first, because
 * the observer reads the view's context. Code that reads these preference keys later sees the
 * values from the last successful load.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.UserMineStore;
import app.branchbank.contract.UserMineView;
import com.yf.module_basetool.log.DebugLog;

import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;

import java.util.HashMap;

import javax.inject.Inject;

/**     用户中心 个人中心的  model
 */

public class UserMinePresenter implements UserMineStore {

    public UserMineView view;
    @Inject
    public UserMinePresenter() {

    }

    @Inject
    public Context context;

    @Inject
    public HttpApi api;

    @Override
    public void takeView(UserMineView view) {
        this.view=view;
    }

    @Override
    public void dropView() {
        this.view=null;
    }

    @Override
    public void loadUserMine(String... varArgs) {
        try {
            HashMap<String, Object> hashMap=new HashMap<>();
            // Arguments are positional: 0 is the account type and 1 is the id. With fewer than
            // two, the out-of-range error is printed by the catch block and nothing is sent.
            hashMap.put("accountType",varArgs[0]);
            hashMap.put("id",varArgs[1]);

            final String message = ReqMessage.getInstance().message(hashMap, context);
            DebugLog.log("message = " + message);
            final io.reactivex.Observable<BaseHttpResultBean<FragUserMineBean>> observable = api.api_006(message);

            BaseObserver<BaseHttpResultBean<FragUserMineBean>> observer=new BaseObserver<BaseHttpResultBean<FragUserMineBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<FragUserMineBean> o) {
                     // A code other than "000" leaves both the preferences and the view untouched.
                     // With no onError override, failures fall to BaseObserver's default handling.
                     if (o.getHEAD().getCODE().equals("000")){

                         // Every preference is written before setRequestReturn, so the view can
                         // read the fresh values when it is notified.
                         SPTool.put(context,"SP_LogonMobile",o.getBODY().getMobile());
                         SPTool.put(context,"SP_USER_ISVip",o.getBODY().isVip());
                         SPTool.put(context,"SP_authState",o.getBODY().getAuthState());
                         SPTool.put(context,"SP_BANK_STATE",o.getBODY().getBankState());
                         SPTool.put(context,"SP_BIND_DEVICE_STATUS",o.getBODY().getBindState());
                         SPTool.put(context,"SP_EXAMINE_STATE",o.getBODY().getExamineState());

                         //保存电子协议签订信息
                         final int customerId = SPTool.getInt(context, "SP_CustomerId");
                         // Agreement keys are scoped by the stored customer id. For example, id 42
                         // gives personal_author_42, which is true only when agreementState is 1,
                         // and personal_author_time_42, which holds the sign time.
                         SPTool.put(context,"personal_author_"+customerId,o.getBODY().getAgreementState()==1);
                         SPTool.put(context,"personal_author_time_"+customerId, o.getBODY().getSignTime());
                         SPTool.put(context, CommonConst.SP_CHECK_FAILED_CODE,o.getBODY().getCheckFailedCode());
                         SPTool.put(context, "SP_USERNAME",o.getBODY().getRealName());
                         SPTool.put(context, "SP_CUSTOMERNO",o.getBODY().getCustomerNo());//我的用户编号
                         if (view != null) view.setRequestReturn(o.getBODY());
                     }
                }


            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER).compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
