/*
 * Serves a profile screen with three requests whose results go to an attached UserProfileView.
 * loadCreditCard fetches a CreditCardBean for a customer id. loadUserMine and loadAndSaveUserMine
 * both fetch a FragUserMineBean through HttpApi.api_006, write its account and agreement fields
 * into SPTool preferences, then notify the view. The two profile loads differ only in that
 * loadAndSaveUserMine shows the waiting dialog and loadUserMine does not; neither stores
 * SP_CUSTOMERNO. Every method builds its message with ReqMessage and the injected context and
 * needs takeView first, because each observer reads the view's context.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.MerchantCertificationStatePresenter;
import app.branchbank.contract.UserProfileStore;
import app.branchbank.contract.UserProfileView;
import com.yf.module_basetool.log.DebugLog;

import com.yf.module_basetool.constclass.CommonConst;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.generaluser.home.CreditCardBean;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * One view field serves both contracts, so dropView detaches it from all three requests at once.
 */
public class UserProfilePresenter implements UserProfileStore, MerchantCertificationStatePresenter {
    public UserProfileView view;
    @Inject
    public UserProfilePresenter() {

    }

    @Override
    public void takeView(UserProfileView view) {
        this.view=view;
    }

    @Override
    public void dropView() {
        view =null;
    }


    /**
     * Set by the factory or members injector after construction, and needed before any load method
     * runs.
     */
    @Inject
   public HttpApi api;

    @Inject
    public Context context;

    @Override
    public void loadCreditCard(String... varArgs) {
        // Any thrown exception, such as an empty argument array or a view that was never attached,
        // is printed and swallowed.
        try {

            HashMap<String,Object> hashMap=new HashMap<>();
            // Only index 0, the customer id, is read. Extra arguments are ignored.
            hashMap.put("customerId",varArgs[0]);
            final String message = ReqMessage.getInstance().message(hashMap, context);
            DebugLog.log("message = " + message);
            final io.reactivex.Observable<BaseHttpResultBean<CreditCardBean>> observable = api.API_129(message);

            BaseObserver<BaseHttpResultBean<CreditCardBean>> observer=new BaseObserver<BaseHttpResultBean<CreditCardBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<CreditCardBean> o) {
                    // Success is "000". Other codes notify nothing, and errors reach
                    // BaseObserver's default handling through super.onError.
                    if ("000".equals(o.getHEAD().getCODE())){
                        if (view != null) view.setRequestReturn(o.getBODY());
                    }
                }

                @Override
                public void onError(Throwable e) {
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
    public void loadUserMine(String... varArgs) {

        try {
            HashMap<String, Object> hashMap=new HashMap<>();
            // Positional arguments: 0 is the account type and 1 is the id. Both must be present or
            // the catch block absorbs the error.
            hashMap.put("accountType",varArgs[0]);
            hashMap.put("id",varArgs[1]);

            final String message = ReqMessage.getInstance().message(hashMap, context);
            DebugLog.log("message = " + message);
            final io.reactivex.Observable<BaseHttpResultBean<FragUserMineBean>> observable = api.api_006(message);

            BaseObserver<BaseHttpResultBean<FragUserMineBean>> observer=new BaseObserver<BaseHttpResultBean<FragUserMineBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<FragUserMineBean> o) {
                     // On any code other than "000", neither the preferences nor the view are
                     // touched.
                     if (o.getHEAD().getCODE().equals("000")){

                         SPTool.put(context,"SP_LogonMobile",o.getBODY().getMobile());
                         SPTool.put(context,"SP_USER_ISVip",o.getBODY().isVip());
                         SPTool.put(context,"SP_authState",o.getBODY().getAuthState());
                         SPTool.put(context,"SP_BANK_STATE",o.getBODY().getBankState());
                         SPTool.put(context,"SP_BIND_DEVICE_STATUS",o.getBODY().getBindState());
                         SPTool.put(context,"SP_EXAMINE_STATE",o.getBODY().getExamineState());

                         //保存电子协议签订信息
                         final int customerId = SPTool.getInt(context, "SP_CustomerId");
                         // The key carries the stored customer id. For example, id 7 writes
                         // personal_author_7, which is true only when agreementState is 1, and
                         // personal_author_time_7, which holds the sign time.
                         SPTool.put(context,"personal_author_"+customerId,o.getBODY().getAgreementState()==1);
                         SPTool.put(context,"personal_author_time_"+customerId, o.getBODY().getSignTime());
                         SPTool.put(context, CommonConst.SP_CHECK_FAILED_CODE,o.getBODY().getCheckFailedCode());
                         SPTool.put(context, "SP_USERNAME",o.getBODY().getRealName());

                         if (view != null) view.setRequestReturn(o.getBODY());
                     }
                }


            };
            // No progress transformer is composed here, so this load shows no waiting dialog.
            observable.compose(SchedulersCompat.IO_TRANSFORMER).compose(RxResultHelper.handleResult())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same request and does the same preference writes and view callback as
     * loadUserMine, but with the waiting dialog composed in.
     */
    @Override//加载并且保存一些数据
    public void loadAndSaveUserMine(String...varArgs) {
        try {
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("accountType",varArgs[0]);
            hashMap.put("id",varArgs[1]);
            final String message = ReqMessage.getInstance().message(hashMap, context);
            DebugLog.log("message = " + message);
            final io.reactivex.Observable<BaseHttpResultBean<FragUserMineBean>> observable = api.api_006(message);

            BaseObserver<BaseHttpResultBean<FragUserMineBean>> observer=new BaseObserver<BaseHttpResultBean<FragUserMineBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<FragUserMineBean> o) {
                    // All preferences are saved before setRequestReturn, so the view reads updated
                    // values. Any other code leaves both untouched.
                    if (o.getHEAD().getCODE().equals("000")){
                        SPTool.put(context,"SP_LogonMobile",o.getBODY().getMobile());
                        SPTool.put(context,"SP_USER_ISVip",o.getBODY().isVip());
                        SPTool.put(context,"SP_authState",o.getBODY().getAuthState());
                        SPTool.put(context,"SP_BANK_STATE",o.getBODY().getBankState());
                        SPTool.put(context,"SP_BIND_DEVICE_STATUS",o.getBODY().getBindState());
                        SPTool.put(context,"SP_EXAMINE_STATE",o.getBODY().getExamineState());
                        //保存电子协议签订信息
                        final int customerId = SPTool.getInt(context, "SP_CustomerId");
                        SPTool.put(context,"personal_author_"+customerId,o.getBODY().getAgreementState()==1);
                        SPTool.put(context,"personal_author_time_"+customerId, o.getBODY().getSignTime());
                        SPTool.put(context, CommonConst.SP_CHECK_FAILED_CODE,o.getBODY().getCheckFailedCode());
                        SPTool.put(context, "SP_USERNAME",o.getBODY().getRealName());


                        if (view != null) view.setRequestReturn(o.getBODY());
                    }
                }


            };

            // The waiting dialog is bound to the view's context, so the view must still be
            // attached at this point.
            observable.compose(SchedulersCompat.IO_TRANSFORMER).compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
