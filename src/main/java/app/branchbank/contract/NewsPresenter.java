/*
 * loadNews and loadMoreNews take the same string arguments; NewsListPresenter sends both through
 * one request, differing only in the page passed.
 */
package app.branchbank.contract;

import com.yf.module_basetool.base.BasePresenter;

/**
 * News list requests, implemented by NewsListPresenter.
 */
public interface NewsPresenter extends BasePresenter<NewsView<?>> {

    void loadNews(String... params);

    void loadMoreNews(String... params);
}
