/*
 * Saves a customer's basic address information and loads region lists, reporting each outcome to
 * an attached UpdateAddressView. A caller attaches the view with takeView, then calls
 * modifyBasicInfo or requestAreas with positional string arguments. Each call packs its arguments
 * into a HashMap, turns the map into a request string with ReqMessage and the injected context,
 * and subscribes a BaseObserver to the matching HttpApi observable. A head code of "000" goes to
 * setRequestReturn and any other code or error goes to requestFailBack. dropView clears the view,
 * and after that every callback is skipped.
 */
package app.account;

import android.content.Context;

import app.branchbank.contract.BasicInfoPresenterContract;
import app.branchbank.contract.UpdateAddressView;
import com.yf.module_basetool.log.DebugLog;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Presenter for the basic-info screen that reuses the BasicInfoPresenterContract contract:
 * modifyBasicInfo saves the address and requestAreas loads region lists.
 */
public class BasicInfoPresenter implements BasicInfoPresenterContract {

    /**
     * Set by takeView and cleared by dropView. The observers read this field when a response
     * arrives, so a response that comes after dropView reaches no one.
     */
    public UpdateAddressView view;

    @Inject
    public BasicInfoPresenter(){}

    /**
     * Filled by the factory or members injector after construction. It is used only to build the
     * request message.
     */
    @Inject
    public Context context;

    @Inject
    public HttpApi api;

    @Override
    public void takeView(UpdateAddressView<?> view) {
        this.view=view;
    }

    @Override
    public void dropView() {
        view=null;
    }

    /**
     *  保存基本信息
     */
    @Override
    public void modifyBasicInfo(String...VarArgs) {

        // Any exception while building or subscribing, such as too few arguments or a view that
        // was never attached, is caught and only printed, so the view gets no callback.
        try {
            HashMap<String, Object> hashMap=new HashMap<>();
            // Arguments are positional and all eight are read. Index 0 is the customer id, 1 to 3
            // are the province, city and area names, 4 to 6 are their ids, and 7 is the street
            // address. Fewer than eight throws before any request is made.
            hashMap.put("customerId",VarArgs[0]);

            //对于省
            hashMap.put("mercProvName",VarArgs[1]);
            //对于市
            hashMap.put("mercCityName",VarArgs[2]);
            //对于区
            hashMap.put("mercAreaName",VarArgs[3]);


            //对于省
            hashMap.put("mercProvId",VarArgs[4]);
            //对于市
            hashMap.put("mercCityId",VarArgs[5]);
            //对于区
            hashMap.put("mercAreaId",VarArgs[6]);


            hashMap.put("mercAddress",VarArgs[7]);



            final String message = ReqMessage.getInstance().message(hashMap, context);
            DebugLog.log("message = " + message);
            final io.reactivex.Observable<BaseHttpResultBean<Object>> observable = api.modifyCusBasicInfo(message);

            // The observer is built from the view's context, so takeView must have run before this
            // method is called.
            BaseObserver<BaseHttpResultBean<Object>> observer=new BaseObserver<BaseHttpResultBean<Object>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<Object> o) {
                    // Only a head code of "000" counts as success. Any other code passes the
                    // server's MSG text to requestFailBack.
                    if (o.getHEAD().getCODE().equals("000")){

                        if (view != null) view.setRequestReturn("修改成功");
                    }else {
                        if (view != null) view.requestFailBack(o.getHEAD().getMSG());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) view.requestFailBack(e.getMessage());
                }
            };
            // The transformers are composed in order: scheduling, result handling, then a waiting
            // dialog bound to the view's context.
            observable.compose(SchedulersCompat.IO_TRANSFORMER).compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public void requestAreas(String... varArgs) {
        try {
            HashMap<String, Object> hashMap=new HashMap<>();
            // areaLevel is always sent. parentCode is added only when the level is not "1", so a
            // top-level request carries no parent.
            hashMap.put("areaLevel",varArgs[0]);
            if (!"1".equals(varArgs[0])){
                hashMap.put("parentCode",varArgs[1]);
            }
            // riskLevel is always read from index 2, so a level "1" call must still pass three
            // arguments. For example, ("1", null, "2") sends areaLevel 1 and riskLevel 2 with no
            // parentCode.
            hashMap.put("riskLevel",varArgs[2]);

            final String message = ReqMessage.getInstance().message(hashMap, context);
            DebugLog.log("message = " + message);
            final io.reactivex.Observable<BaseHttpResultBean<ProvinceCityAreaBean>> observable = api.api_ls_005(message);

            BaseObserver<BaseHttpResultBean<ProvinceCityAreaBean>> observer=new BaseObserver<BaseHttpResultBean<ProvinceCityAreaBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<ProvinceCityAreaBean> o) {
                    if (o.getHEAD().getCODE().equals("000")){

                        // Here the view receives the ProvinceCityAreaBean body itself, whereas
                        // modifyBasicInfo passes a plain string.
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
            observable.compose(SchedulersCompat.IO_TRANSFORMER).compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
