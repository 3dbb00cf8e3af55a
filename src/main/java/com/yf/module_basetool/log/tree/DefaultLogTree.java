/*
 * Timber tree that passes each log call's priority, tag, message and throwable straight to the
 * orhanobut Logger.
 */
package com.yf.module_basetool.log.tree;

import com.orhanobut.logger.Logger;

import timber.log.Timber;

public class DefaultLogTree extends Timber.Tree{
    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        Logger.log(priority,tag,message,throwable);
    }
}
