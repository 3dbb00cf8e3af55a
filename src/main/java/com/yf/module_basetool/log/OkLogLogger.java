/*
 * Forwards tagged debug, warning and error messages to Timber, passing the throwable first as
 * Timber's error call expects.
 */
package com.yf.module_basetool.log;

import timber.log.Timber;

public class OkLogLogger  {

    public void d(String tag,String message) {
        Timber.tag(tag).d(message);
    }

    public void e(String tag,String message ,Throwable th) {
        Timber.tag(tag).e(th,message);
    }

    public void w(String tag,String message) {
        Timber.tag(tag).w(message);
    }
}
