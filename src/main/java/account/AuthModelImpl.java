/*
 * Sends the account-verification requests of an authentication flow to the server and reports each
 * outcome to an attached AuthView. Each request method follows one pattern: it puts its arguments
 * into a map, turns that map into one request string with ReqMessage, calls one HttpApi endpoint,
 * and subscribes a BaseObserver after the IO_TRANSFORMER and handleResult stages, plus
 * applyProgress in most methods. When a response's HEAD code equals "000", the observer hands the
 * result to the view; in most methods any other code sends the HEAD message to requestFailBack.
 * takeView must run before any request method, because each one calls view.getContext() while
 * building its observer. Three success paths also write values into SPTool preferences.
 */
package account;

import android.content.Context;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.generaluser.home.AuthStepTwoBean;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.BankNameBeanData;
import com.yf.module_bean.publicbean.MCCCods;
import com.yf.module_bean.publicbean.ShouQuanBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import timber.log.Timber;

/**
 * One instance holds a single view at a time: takeView replaces the previous one, and a pending
 * callback reports to whichever view is attached when its response arrives.
 */
public class AuthModelImpl implements Action {

    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor; every request method reads it to get the Observable for its endpoint.
     */
    @Inject
    public HttpApi httpApi;
    /**
     * Callbacks read this field when a response arrives, not when the request was made. If
     * dropView runs while a request is in flight, the callback finds null and tells no view.
     */
    public AuthView view;
    /**
     * Injected Context used for ReqMessage serialization and SPTool reads and writes, while
     * observers and progress stages take view.getContext() instead.
     */
    @Inject
    public Context context;

    /**
     * Empty because both dependencies arrive by field injection; the view is never injected and
     * stays null until takeView is called.
     */
    @Inject
    public AuthModelImpl() {
    }

    @Override
    public void takeView(AuthView authView) {
        view = authView;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void fetchMccCodes(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // The only request field is the constant type "1". The varargs params are never read,
            // so callers may pass none.
            map.put("type", "1");
            // ReqMessage turns the map into the single string the endpoint takes; the same step
            // appears in each request method and sees only the map's entries.
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("---message = " + message);
            Observable<BaseHttpResultBean<MCCCods>> observable = httpApi.api_405(message);
            // The observer is built with view.getContext(), so a call made before takeView or
            // after dropView throws a NullPointerException here. The catch below prints it, no
            // request is sent, and the view gets no callback.
            BaseObserver<BaseHttpResultBean<MCCCods>> baseObserver = new BaseObserver<BaseHttpResultBean<MCCCods>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<MCCCods> baseHttpResultBean) {
                    // HEAD code "000" marks success and sends the body to setRequestReturn; any
                    // other code passes the server's HEAD message to requestFailBack.
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            // Stage order is IO_TRANSFORMER, then RxResultHelper.handleResult, then applyProgress
            // bound to the view's context with the fixed waiting text. Subscribing is what starts
            // the request, and the same chain repeats in most methods below.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<MCCCods>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            // Anything thrown while the request is built, such as a missing view or a bad
            // argument, is only printed; the view receives neither success nor failure.
            e.printStackTrace();
        }
    }

    @Override
    public void fetchBankNames(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Only page 1 with a page size of 20 is requested. No method here asks for a later
            // page.
            map.put("page", "1");
            map.put("pageSize", "20");
            // params[0] is the bank name filter. Calling with no arguments throws
            // ArrayIndexOutOfBoundsException, which the catch prints, so nothing is sent.
            map.put("bankName", params[0]);
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("message = " + message);
            Observable<BaseHttpResultBean<BankNameBeanData>> observable = httpApi.api_ls_006(message);
            BaseObserver<BaseHttpResultBean<BankNameBeanData>> baseObserver = new BaseObserver<BaseHttpResultBean<BankNameBeanData>>(view.getContext()) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseHttpResultBean<BankNameBeanData> t) {
                    // Only a "000" code reaches the view. Any other code ends here without a call
                    // to requestFailBack.
                    if (t.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(t.getBODY());
                    }
                }

            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<BankNameBeanData>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendPhoneCode(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // params[0] is the mobile number and params[1] the code type, which is parsed to an
            // int: for example "2" becomes 2. A non-numeric type throws NumberFormatException
            // before any request and is only printed.
            map.put("mobile", params[0]);
            map.put("type", Integer.parseInt(params[1]));
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("message = " + message);
            Observable<BaseHttpResultBean<CommonPhoneCodeBean>> observable = httpApi.api_002(message);
            BaseObserver<BaseHttpResultBean<CommonPhoneCodeBean>> baseObserver = new BaseObserver<BaseHttpResultBean<CommonPhoneCodeBean>>(view.getContext()) {
                @Override
                public void onError(Throwable e) {
                    if (view != null) view.requestFailBack(e.getMessage());
                }

                @Override
                public void onNext(BaseHttpResultBean<CommonPhoneCodeBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        // Success goes to setCodeReturn. This is the one method in the class that
                        // reports success through a different view method than setRequestReturn.
                        if (view != null) view.setCodeReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<CommonPhoneCodeBean>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitIdCardInfo(String... params) {
        try {
            // Expects nine params in this fixed order: id, realName, idCard, address, expiry
            // begin, expiry end, then the front, back and hold image paths. Fewer entries throw
            // before any request is sent.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", params[0]);
            map.put("realName", params[1]);
            map.put("idCard", params[2]);
            map.put("address", params[3]);
            map.put("expiryDateBegin", params[4]);
            map.put("expiryDateEnd", params[5]);
            map.put("frontPath", params[6]);
            map.put("backPath", params[7]);
            map.put("holdPath", params[8]);
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("message = " + message);
            Observable<BaseHttpResultBean<ShouQuanBean>> observable = httpApi.api_161(message);
            BaseObserver<BaseHttpResultBean<ShouQuanBean>> baseObserver = new BaseObserver<BaseHttpResultBean<ShouQuanBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<ShouQuanBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        // params[1], the real name, is saved under SP_USERNAME before the view
                        // check. It is therefore stored even when the view was dropped while the
                        // request was in flight.
                        SPTool.put(context, "SP_USERNAME", params[1]);
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) view.requestFailBack(e.getMessage());
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<ShouQuanBean>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadIdCard(File file, Map<String, Object> map) {
        try {
            // The file goes out as an image/jpg part named idPicture under its own file name,
            // whatever its real format. The caller's map becomes the REQ_MESSAGE form field beside
            // it.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("idPicture", file.getName(), requestFile);
            MultipartBody.Part head = MultipartBody.Part.createFormData("REQ_MESSAGE", ReqMessage.getInstance().message(map, context));
            Observable<BaseHttpResultBean<AuthUploadIDCardBean>> observable = httpApi.api_007(body, head);
            // This observer has no onError override, so failures go through BaseObserver's default
            // handling rather than requestFailBack.
            BaseObserver<BaseHttpResultBean<AuthUploadIDCardBean>> baseObserver = new BaseObserver<BaseHttpResultBean<AuthUploadIDCardBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<AuthUploadIDCardBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<AuthUploadIDCardBean>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only imageType reaches the request, as imageType. idcardPicture is not read. bizType is
     * always "idImg".
     */
    @Override
    public void uploadIdCardWithType(File file, String idcardPicture, int imageType) {
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("idPicture", file.getName(), requestFile);
            HashMap<String, Object> map = new HashMap<>();
            // The customer id comes from SPTool's SP_CustomerId and is sent as an int here,
            // whereas bindDebitCard and several fetch methods append "" and send it as a string.
            map.put("id", SPTool.getInt(context, "SP_CustomerId"));
            map.put("imageType", imageType);
            map.put("bizType", "idImg");
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("message = " + message);
            MultipartBody.Part head = MultipartBody.Part.createFormData("REQ_MESSAGE", message);
            Observable<BaseHttpResultBean<AuthUploadIDCardBean>> observable = httpApi.api_007(body, head);
            BaseObserver<BaseHttpResultBean<AuthUploadIDCardBean>> baseObserver = new BaseObserver<BaseHttpResultBean<AuthUploadIDCardBean>>(view.getContext()) {
                @Override
                public void onError(Throwable e) {
                    if (view != null) view.requestFailBack(e.getMessage());
                }

                @Override
                public void onNext(BaseHttpResultBean<AuthUploadIDCardBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<AuthUploadIDCardBean>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadAccountIdCard(File file, String accountType, String bizType, String fileType) {
        try {
            // Same multipart shape as uploadIdCardWithType, but accountType and bizType come from
            // the caller, and fileType is sent as imageType as a String rather than an int.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("idPicture", file.getName(), requestFile);
            HashMap<String, Object> map = new HashMap<>();
            map.put("accountType", accountType);
            map.put("id", SPTool.getInt(context, "SP_CustomerId"));
            map.put("imageType", fileType);
            map.put("bizType", bizType);
            MultipartBody.Part head = MultipartBody.Part.createFormData("REQ_MESSAGE", ReqMessage.getInstance().message(map, context));
            Observable<BaseHttpResultBean<AuthUploadIDCardBean>> observable = httpApi.api_007(body, head);
            BaseObserver<BaseHttpResultBean<AuthUploadIDCardBean>> baseObserver = new BaseObserver<BaseHttpResultBean<AuthUploadIDCardBean>>(view.getContext()) {
                @Override
                public void onError(Throwable e) {
                    if (view != null) view.requestFailBack(e.getMessage());
                }

                @Override
                public void onNext(BaseHttpResultBean<AuthUploadIDCardBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<AuthUploadIDCardBean>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindDebitCard(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // SP_CustomerId is read with default 0 and appended to "" so it is sent as a string.
            // With no stored id, the request carries "0".
            map.put("id", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0) + "");
            map.put("type", params[0]);
            // params[1] equal to "1" sends accountType 1; any other value, for example "0" or "2",
            // sends 2. A null params[1] throws here and the request is dropped in the catch.
            if (params[1].equals("1")) {
                map.put("accountType", 1);
            } else {
                map.put("accountType", 2);
            }
            map.put("isPublicAcc", params[2]);
            map.put("bankMobile", params[3]);
            // codeType is parsed to an int: for example "3" becomes 3. A non-numeric value aborts
            // the request in the catch.
            map.put("codeType", Integer.parseInt(params[4]));
            map.put("account", params[5]);
            map.put("accountName", params[6]);
            map.put("bankName", params[7]);
            map.put("paybankNo", params[8]);
            map.put("bankFrontPath", params[9]);
            map.put("code", params[10]);
            map.put("realName", params[11]);
            // params[12] is not read, so this request has no idCard field. params must still hold
            // at least 19 entries because params[18] is read below.
            map.put("bankCode", params[13]);
            map.put("bankCity", params[14]);
            map.put("bankCityName", params[15]);
            map.put("bankProvince", params[16]);
            map.put("bankProvinceName", params[17]);
            map.put("bankbranchName", params[18]);
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("---message = " + message);
            // Same body layout as bindBankCard apart from idCard, but sent to api_407 instead of
            // api_016.
            Observable<BaseHttpResultBean<BindingBankCardBean>> observable = httpApi.api_407(message);
            BaseObserver<BaseHttpResultBean<BindingBankCardBean>> baseObserver = new
                    BaseObserver<BaseHttpResultBean<BindingBankCardBean>>(view.getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            if (view != null) view.requestFailBack(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseHttpResultBean<BindingBankCardBean> bindingBankCardBeanBaseHttpResultBean) {
                            if (bindingBankCardBeanBaseHttpResultBean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bindingBankCardBeanBaseHttpResultBean.getBODY());
                            } else {
                                if (view != null) view.requestFailBack(bindingBankCardBeanBaseHttpResultBean.getHEAD().getMSG());
                            }
                        }
                    };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<BindingBankCardBean>>applyProgress
                            (view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fetchMerchantCertification(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // params[0] supplies customerId directly, unlike fetchCustomerInfo,
            // fetchCustomerStatus and queryAccountState, which read SP_CustomerId themselves.
            map.put("customerId", params[0]);
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("message = " + message);
            Observable<BaseHttpResultBean<MerchantCertificationDataBean>> observable = httpApi.api_402(message);

            BaseObserver<BaseHttpResultBean<MerchantCertificationDataBean>> baseObserver = new BaseObserver<BaseHttpResultBean<MerchantCertificationDataBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<MerchantCertificationDataBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        // The examine state from the body is stored under SP_EXAMINE_STATE on
                        // every success, before the view null check, so it is saved even when no
                        // view is attached.
                        SPTool.put(context, "SP_EXAMINE_STATE", baseHttpResultBean.getBODY().getExamineState());
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            // This chain has no applyProgress stage, so this request runs without the progress
            // step the other methods add.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchCustomerInfo(String... params) {
        try {
            // params is ignored; the customer id always comes from preferences, defaulting to "0".
            HashMap map = new HashMap();
            map.put("customerId", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0) + "");
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("---message = " + message);
            Observable<BaseHttpResultBean> observable = httpApi.api_403(message);
            BaseObserver<BaseHttpResultBean> resultBaseObserver = new BaseObserver<BaseHttpResultBean>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        // The whole result bean, HEAD included, goes to setRequestReturn rather
                        // than its BODY, so the view receives a BaseHttpResultBean here.
                        if (view != null) view.setRequestReturn(baseHttpResultBean);
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(resultBaseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchCustomerStatus(String... params) {
        try {
            HashMap map = new HashMap();
            map.put("customerId", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0) + "");
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("---message = " + message);
            // Same request body as fetchCustomerInfo but sent to api_ls_008; the observer is
            // raw-typed and passes the whole bean to the view.
            Observable<BaseHttpResultBean<Object>> observable = httpApi.api_ls_008(message);
            BaseObserver<BaseHttpResultBean> resultBaseObserver = new BaseObserver<BaseHttpResultBean>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean);
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(resultBaseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchAreas(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // params[0] is the area level. Level "1" omits parentCode, so params[1] is not read;
            // any other level, including null, sends params[1] as the parent code.
            map.put("areaLevel", params[0]);
            if (!"1".equals(params[0])) map.put("parentCode", params[1]);
            // riskLevel is read from params[2] at every level, so three entries are needed even
            // for level "1". For example, ("1", "", "0") sends only areaLevel and riskLevel.
            map.put("riskLevel", params[2]);
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("message = " + message);
            Observable<BaseHttpResultBean<ProvinceCityAreaBean>> observable = httpApi.api_ls_005(message);
            BaseObserver<BaseHttpResultBean<ProvinceCityAreaBean>> baseObserver = new BaseObserver<BaseHttpResultBean<ProvinceCityAreaBean>>(view.getContext()) {
                @Override
                public void onError(Throwable e) {
                    if (view != null) view.requestFailBack(e.getMessage());
                }

                @Override
                public void onNext(BaseHttpResultBean<ProvinceCityAreaBean> baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<ProvinceCityAreaBean>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryAccountState(String... params) {
        try {
            HashMap map = new HashMap();
            map.put("customerId", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0) + "");
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("---message = " + message);
            // Like fetchCustomerInfo: the customer id comes from preferences, params is unused,
            // and on success the whole result bean reaches the view.
            Observable<BaseHttpResultBean<Object>> observable = httpApi.api_ls_016(message);
            BaseObserver<BaseHttpResultBean> baseObserver = new BaseObserver<BaseHttpResultBean>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean baseHttpResultBean) {
                    if (baseHttpResultBean.getHEAD().getCODE().equals("000")) {
                        if (view != null) view.setRequestReturn(baseHttpResultBean);
                    } else {
                        if (view != null) view.requestFailBack(baseHttpResultBean.getHEAD().getMSG());
                    }
                }
            };

            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindBankCard(String... params) {
        try {
            // Reads all nineteen entries params[0] to params[18] in order, including params[12] as
            // idCard, and sends the request to api_016.
            HashMap map = new HashMap();
            map.put("id", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId", 0) + "");
            map.put("type", params[0]);
            // Same rule as in bindDebitCard: only "1" maps to accountType 1, and every other value
            // maps to 2.
            if (params[1].equals("1")) {
                map.put("accountType", 1);
            } else {
                map.put("accountType", 2);
            }
            map.put("isPublicAcc", params[2]);
            map.put("bankMobile", params[3]);
            map.put("codeType", Integer.parseInt(params[4]));
            map.put("account", params[5]);
            map.put("accountName", params[6]);
            map.put("bankName", params[7]);
            map.put("paybankNo", params[8]);
            map.put("bankFrontPath", params[9]);
            map.put("code", params[10]);
            map.put("realName", params[11]);
            map.put("idCard", params[12]);
            map.put("bankCode", params[13]);
            map.put("bankCity", params[14]);
            map.put("bankCityName", params[15]);
            map.put("bankProvince", params[16]);
            map.put("bankProvinceName", params[17]);
            map.put("bankbranchName", params[18]);
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("---message = " + message);
            Observable<BaseHttpResultBean<BindingBankCardBean>> observable = httpApi.api_016(message);
            BaseObserver<BaseHttpResultBean<BindingBankCardBean>> baseObserver = new
                    BaseObserver<BaseHttpResultBean<BindingBankCardBean>>(view.getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            if (view != null) view.requestFailBack(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseHttpResultBean<BindingBankCardBean> bindingBankCardBeanBaseHttpResultBean) {
                            if (bindingBankCardBeanBaseHttpResultBean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bindingBankCardBeanBaseHttpResultBean.getBODY());
                            } else {
                                if (view != null) view.requestFailBack(bindingBankCardBeanBaseHttpResultBean.getHEAD().getMSG());
                            }
                        }
                    };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<BindingBankCardBean>>applyProgress
                            (view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchAuthorization(Map<String, Object> map) {
        try {
            // The caller's map is serialized as is, with no fields added here.
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("message = " + message);
            Observable<BaseHttpResultBean<ShouQuanBean>> observable = httpApi.api_ls_012(message);
            BaseObserver<BaseHttpResultBean<ShouQuanBean>> baseObserver = new BaseObserver<BaseHttpResultBean<ShouQuanBean>>(view.getContext()) {
                @Override
                public void onError(Throwable e) {
                    if (view != null) view.requestFailBack(e.getMessage());
                }

                @Override
                public void onNext(BaseHttpResultBean<ShouQuanBean> t) {
                    if (t.getHEAD().getCODE().equals("000")) {
                        // map.get("realName") is read when the response arrives, not when the
                        // request was made, so later changes to the caller's map change what is
                        // saved. A missing key passes null to SPTool.put.
                        SPTool.put(context, "SP_USERNAME", map.get("realName"));
                        if (view != null) view.setRequestReturn(t.getBODY());
                    } else {
                        if (view != null) view.requestFailBack(t.getHEAD().getMSG());
                    }
                }
            };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<ShouQuanBean>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitAuthStepTwo(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Four params in order: customerId, realName, idCard and bankCard.
            map.put("customerId", params[0]);
            map.put("realName", params[1]);
            map.put("idCard", params[2]);
            map.put("bankCard", params[3]);
            String message = ReqMessage.getInstance().message(map, context);
            Timber.d("---message = " + message);
            Observable<BaseHttpResultBean<AuthStepTwoBean>> observable = httpApi.api_ls_015(message);
            BaseObserver<BaseHttpResultBean<BindingBankCardBean>> baseObserver = new
                    BaseObserver<BaseHttpResultBean<BindingBankCardBean>>(view.getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            if (view != null) view.requestFailBack(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseHttpResultBean<BindingBankCardBean> bindingBankCardBeanBaseHttpResultBean) {
                            if (bindingBankCardBeanBaseHttpResultBean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bindingBankCardBeanBaseHttpResultBean.getBODY());
                            } else {
                                if (view != null) view.requestFailBack(bindingBankCardBeanBaseHttpResultBean.getHEAD().getMSG());
                            }
                        }
                    };
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.<BaseHttpResultBean<BindingBankCardBean>>applyProgress
                            (view.getContext(), "正在请求，请稍等..."))
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitMerchantInfo(String... params) {
        // This method has no try/catch, so its exceptions reach the caller. These include
        // NumberFormatException from Long.parseLong, ArrayIndexOutOfBoundsException for fewer than
        // thirteen params, and a NullPointerException at view.getContext() when no view is
        // attached.
        HashMap<String, Object> map = new HashMap<>();
        // id is sent as a Long: for example "1024" becomes 1024L. Every other field is passed
        // through as the given string.
        map.put("id", Long.parseLong(params[0]));
        map.put("type", params[1]);
        map.put("accountType", params[2]);
        map.put("whetherBusiness", params[3]);
        map.put("mccCode", params[4]);
        map.put("mercProvId", params[5]);
        map.put("mercCityId", params[6]);
        map.put("mercAreaId", params[7]);
        map.put("mercAddress", params[8]);
        // params[9] and params[10] carry manageInfoState and manageInfoPath. The fields run
        // through params[12], so thirteen entries are needed.
        map.put("manageInfoState", params[9]);
        map.put("manageInfoPath", params[10]);
        map.put("mercFullName", params[11]);
        map.put("merShortName", params[12]);
        String message = ReqMessage.getInstance().message(map, context);
        Timber.d("message = " + message);
        Observable<BaseHttpResultBean<Object>> observable = httpApi.api_418(message);
        BaseObserver<BaseHttpResultBean<Object>> baseObserver = new BaseObserver<BaseHttpResultBean<Object>>(view.getContext()) {
            @Override
            public void onError(Throwable e) {
                if (view != null) view.requestFailBack(e.getMessage());
            }

            @Override
            public void onNext(BaseHttpResultBean<Object> objectBaseHttpResultBean) {
                if (objectBaseHttpResultBean.getHEAD().getCODE().equals("000")) {
                    if (view != null) view.setRequestReturn(objectBaseHttpResultBean.getBODY());
                } else {
                    if (view != null) view.requestFailBack(objectBaseHttpResultBean.getHEAD().getMSG());
                }
            }
        };

        observable.compose(SchedulersCompat.IO_TRANSFORMER)
                .compose(RxResultHelper.handleResult())
                .compose(SchedulersCompat.<BaseHttpResultBean<Object>>applyProgress(view.getContext(), "正在请求，请稍等..."))
                .subscribe(baseObserver);
    }
}
