/*
 * Runs the signing-related requests for an attached SignView. Three requests go through httpApi:
 * querySignInfo to api_147, requestWillFaceId to getWillFaceId and loadDaiKouInfo to api_146. Two
 * multipart uploads, a video and a photo, go through httpApi2. Every method reads
 * view.getContext() while building its request, so takeView must run first; dropView clears the
 * view, and each callback checks it before use. The uploads report both non-"000" head codes and
 * stream errors to requestFailBack. Among the queries, only requestWillFaceId passes errors to the
 * view.
 */
package account;

import android.content.Context;
import android.util.Log;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.HttpApi2;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.publicbean.DaiKouBean;
import com.yf.module_bean.publicbean.SignInfoBean;
import com.yf.module_bean.publicbean.SignStatusBean;
import com.yf.module_bean.publicbean.UploadVideoBean;
import com.yf.module_bean.publicbean.WillFaceIdBean;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import app.branchbank.contract.SignAction;
import app.branchbank.contract.SignView;
import com.yf.module_basetool.log.DebugLog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignPresenter implements SignAction {

    /**
     * Shared by all five request methods and their observers; null before takeView and after
     * dropView.
     */
    public SignView view;

    @Inject
    public SignPresenter() {

    }

    /**
     * httpApi carries the three queries and httpApi2 the two multipart uploads.
     * SignPresenterFactory or SignPresenterMembersInjector must set both.
     */
    @Inject
    public HttpApi httpApi;
    @Inject
    public HttpApi2 httpApi2;
    @Inject
    public Context context;

    /**
     * Sends the video as a multipart request with two parts. The file goes under "willFaceVideo",
     * named after the file and typed video/mp4, and the wrapped request string goes under
     * "REQ_MESSAGE". A success body goes to uploadVideoReturn; a failed head or a stream error
     * goes to requestFailBack.
     */
    @Override
    public void uploadWillFaceVideo(File body, String type) {
        try {

            // 创建上传视频的文件部分
            RequestBody fileData = RequestBody.create(MediaType.parse("video/mp4"), body);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("willFaceVideo", body.getName(), fileData);

            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            // The customer id is read with the injected context and the two-argument getInt, and
            // sent under the key customerNo rather than customerId.
            bodyMap.put("customerNo", SPTool.getInt(context, "SP_CustomerId") + "");

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "message = " + message);
            // The wrapped request string is sent as an ordinary form field next to the file part,
            // not as the whole request body.
            MultipartBody.Part messagePart = MultipartBody.Part.createFormData("REQ_MESSAGE", message);

            io.reactivex.Observable<BaseHttpResultBean<UploadVideoBean>> observable = httpApi2.uploadWillFaceVideo(filePart, messagePart);
            BaseObserver<BaseHttpResultBean<UploadVideoBean>> uploadBodyObserver =
                    new BaseObserver<BaseHttpResultBean<UploadVideoBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<UploadVideoBean> bean) {
                            // Unlike the queries, a non-"000" head is not silent: its MSG text
                            // goes to requestFailBack.
                            if (bean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.uploadVideoReturn(bean.getBODY());
                            } else {
                                if (view != null) view.requestFailBack(bean.getHEAD().getMSG());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Does not call super.onError, so whatever BaseObserver.onError does
                            // is skipped. Only the view hears of the error, through
                            // e.getMessage().
                            if (view != null) view.requestFailBack(e.getMessage());
                        }
                    };
            observable
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(uploadBodyObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this, in-flight callbacks find the view null and do nothing. Any new request call
     * fails on view.getContext() inside its try block and sends nothing.
     */
    @Override
    public void dropView() {
        view = null;
    }

    /**
     * Only params[0] is read, sent as tusn; the customer id comes from preferences via
     * AppUtil.getContext(). An empty params array throws inside the try, so nothing is sent.
     */
    @Override
    public void querySignInfo(String... params) {
        try {
            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("tusn", params[0]);
            bodyMap.put("customerId", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId") + "");

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "---message = " + message);
            io.reactivex.Observable<BaseHttpResultBean<SignInfoBean>> observable = httpApi.api_147(message); // network
            BaseObserver<BaseHttpResultBean<SignInfoBean>> queryMessageObserver =
                    new BaseObserver<BaseHttpResultBean<SignInfoBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<SignInfoBean> bean) {
                            // Braceless nested if: the view is called only when the code is "000"
                            // and the view is still attached. Other codes and stream errors
                            // produce no view callback here.
                            if (bean.getHEAD().getCODE().equals("000"))
                                if (view != null) view.setRequestReturn(bean.getBODY());
                        }
                    };
            observable
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(queryMessageObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects five positional params in this order: customerNo, depositAmount, appId, secret and
     * nonce. params[0] is used as the customer number instead of the stored id. With fewer than
     * five values, the missing index throws inside the try and no request is made.
     */
    @Override
    public void requestWillFaceId(String... params) {
        try {
            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("customerNo", params[0]);
            bodyMap.put("depositAmount", params[1]);//保证金额
            bodyMap.put("appId", params[2]);//appID
            bodyMap.put("secret", params[3]);//凭证私钥
            bodyMap.put("nonce", params[4]);//随机字符串

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "---message = " + message);
            io.reactivex.Observable<BaseHttpResultBean<WillFaceIdBean>> observable = httpApi.getWillFaceId(message);
            BaseObserver<BaseHttpResultBean<WillFaceIdBean>> observer =
                    new BaseObserver<BaseHttpResultBean<WillFaceIdBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<WillFaceIdBean> bean) {
                            // A non-"000" head code is ignored; only stream errors reach the view,
                            // through requestFailBack below, again without super.onError.
                            if (bean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.setRequestReturn(bean.getBODY());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) view.requestFailBack(e.getMessage());
                        }
                    };
            observable
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like uploadWillFaceVideo, with three differences. The file goes under
     * "wishCheckPhoto", typed image/jpg, and the call is uploadWishCheckSign on httpApi2. The
     * success body, a SignStatusBean, goes to uploadDataReturn rather than uploadVideoReturn.
     */
    @Override
    public void uploadWishCheckPhoto(File body, String type) {
        try {
            // 创建上传图片的文件部分
            RequestBody fileData = RequestBody.create(MediaType.parse("image/jpg"), body);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("wishCheckPhoto", body.getName(), fileData);

            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("customerNo", SPTool.getInt(context, "SP_CustomerId") + "");

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "message = " + message);
            MultipartBody.Part messagePart = MultipartBody.Part.createFormData("REQ_MESSAGE", message);

            io.reactivex.Observable<BaseHttpResultBean<SignStatusBean>> observable = httpApi2.uploadWishCheckSign(filePart, messagePart);
            BaseObserver<BaseHttpResultBean<SignStatusBean>> uploadBodyObserver =
                    new BaseObserver<BaseHttpResultBean<SignStatusBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<SignStatusBean> bean) {
                            // The failure path matches the video upload. The head MSG for
                            // non-"000" codes and the exception message for stream errors both go
                            // to requestFailBack.
                            if (bean.getHEAD().getCODE().equals("000")) {
                                if (view != null) view.uploadDataReturn(bean.getBODY());
                            } else {
                                if (view != null) view.requestFailBack(bean.getHEAD().getMSG());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) view.requestFailBack(e.getMessage());
                        }
                    };
            observable
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(uploadBodyObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before any request method, since every one of them dereferences the view
     * while building its observer and progress transformer.
     */
    @Override
    public void takeView(SignView signView) {
        this.view = signView;
    }

    /**
     * params is not read; the body holds only the stored customer id.
     */
    @Override
    public void loadDaiKouInfo(String... params) {
        try {
            // 创建查询参数Map
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("customerId", SPTool.getInt(AppUtil.getContext(), "SP_CustomerId") + "");

            String message = ReqMessage.getInstance().message(bodyMap, context);
            DebugLog.log( "---message = " + message);
            io.reactivex.Observable<BaseHttpResultBean<DaiKouBean>> observable = httpApi.api_146(message); // network
            BaseObserver<BaseHttpResultBean<DaiKouBean>> queryMessageObserver =
                    new BaseObserver<BaseHttpResultBean<DaiKouBean>>(view.getContext()) {
                        @Override
                        public void onNext(BaseHttpResultBean<DaiKouBean> bean) {
                            // The view receives an empty string only when the code is "000" and
                            // the body is null. A non-null body or any other code gives no
                            // callback.
                            if (bean.getHEAD().getCODE().equals("000") && bean.getBODY() == null)
                                if (view != null) view.setRequestReturn("");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the base observer handles errors here; the view is not
                            // notified.
                            super.onError(e);
                        }
                    };
            observable
                    .compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .compose(SchedulersCompat.applyProgress(view.getContext(), "正在请求，请稍等..."))
                    .subscribe(queryMessageObserver);
        } catch (Exception e) {
            Log.v("---exception", e.getMessage());
            e.printStackTrace();
        }
    }
}
