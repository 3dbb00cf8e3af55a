/*
 * The presenter arrives by setter, and each result arrives through setRequestReturn.
 */
package com.yf.module_basetool.base;

/**
 * View side of a contract: P is the presenter handed to the view, T the result type it receives.
 */
public interface BaseView<P, T> {

    void setPresenter(P presenter);

    void setRequestReturn(T t);
}
