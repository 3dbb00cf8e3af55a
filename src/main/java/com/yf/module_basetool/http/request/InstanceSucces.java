/*
 * Declares a one-method callback that hands a single message string to whoever implements it.
 */
package com.yf.module_basetool.http.request;

/**
 * Callback of RxResultHelper.handleResult(InstanceSucces): gets HEAD.MSG of a successful answer.
 */
public interface InstanceSucces {

    void succes(String msg);
}
