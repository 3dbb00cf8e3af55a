/*
 * loadNews and loadMoreNews both call requestNews, so a first load and a next page differ only in
 * the page value the caller passes. requestNews maps five params to request keys, builds the
 * request string with ReqMessage and calls api_newsList.
 */
package app.list;

import android.content.Context;

import app.branchbank.contract.NewsPresenter;
import app.branchbank.contract.NewsView;

import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.http.request.BaseObserver;
import com.yf.module_basetool.http.request.HttpApi;
import com.yf.module_basetool.http.request.RxResultHelper;
import com.yf.module_basetool.http.request.SchedulersCompat;
import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.utils.ReqMessage;
import com.yf.module_bean.publicbean.MessageAndNoticeBean;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Presenter for a news list page (notices or messages). Both requests send the same page query and
 * hand the whole result (HEAD and BODY) to onDataResult, which tells a first page from a later one
 * by its own page counter; failures go to setErrorRequest.
 */
public class NewsListPresenter implements NewsPresenter {

    @Inject
    public HttpApi httpApi;
    @Inject
    public Context context;
    /**
     * Set by takeView and cleared by dropView; both callbacks check it before use.
     */
    public NewsView view;

    @Inject
    public NewsListPresenter() {
    }

    @Override
    public void takeView(NewsView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * params: account type, customer id, news type (1 notices, 2 messages), page, page size.
     */
    @Override
    public void loadNews(String... params) {
        requestNews(params);
    }

    @Override
    public void loadMoreNews(String... params) {
        requestNews(params);
    }

    /**
     * Fewer than five params, or no attached view when view.getContext() is read, throws here; the
     * catch prints the exception and nothing is sent.
     */
    private void requestNews(String... params) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("accountType", params[0]);
            map.put("customerId", params[1]);
            map.put("type", params[2]);
            map.put("currentPage", params[3]);
            map.put("size", params[4]);
            String message = ReqMessage.getInstance().message(map, context);
            DebugLog.log("message = " + message);
            Observable<BaseHttpResultBean<MessageAndNoticeBean>> observable = httpApi.api_newsList(message);
            BaseObserver<BaseHttpResultBean<MessageAndNoticeBean>> baseObserver = new BaseObserver<BaseHttpResultBean<MessageAndNoticeBean>>(view.getContext()) {
                @Override
                public void onNext(BaseHttpResultBean<MessageAndNoticeBean> bean) {
                    // No "000" check is made here: every response reaching onNext goes to the view
                    // with its HEAD, so checking the code is left to the view.
                    if (view != null) view.onDataResult(bean);
                }

                @Override
                public void onError(Throwable e) {
                    // The base handling runs first; then the view gets the same Throwable.
                    super.onError(e);
                    if (view != null) {
                        view.setErrorRequest(e);
                    }
                }
            };
            // No progress dialog: the page shows its own refresh spinner.
            observable.compose(SchedulersCompat.IO_TRANSFORMER)
                    .compose(RxResultHelper.handleResult())
                    .subscribe(baseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
