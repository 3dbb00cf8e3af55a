/*
 * AbstractActivity and AbstractFragment implement it; in both, showError(int) resolves the
 * resource and passes it to showError(String).
 */
package com.yf.module_basetool.base;

/**
 * View states driven by RxUtil.loadingHelper and BaseObserverRefactor: loading, normal, error.
 */
public interface BaseViewRefactor {

    void showLoading();

    void showNormal();

    void showError(String message);

    void showError(int messageId);

    void showErrorPage(String message);
}
