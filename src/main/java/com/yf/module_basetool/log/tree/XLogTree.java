/*
 * Timber tree that routes each log call to XLog through a logger built with the call's tag.
 */
package com.yf.module_basetool.log.tree;

import com.elvishew.xlog.XLog;

import timber.log.Timber;

public class XLogTree extends Timber.Tree {

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        XLog.tag(tag).build().log(priority, message, throwable);
    }
}
