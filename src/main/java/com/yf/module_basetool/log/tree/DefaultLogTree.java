package com.yf.module_basetool.log.tree;

import l4.Logger;

import v9.Timber;

/**
 * Forwards every Timber entry to Logger.log, with priority, tag, message and throwable unchanged.
 */
public class DefaultLogTree extends Timber.Tree{
    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        Logger.log(priority,tag,message,throwable);
    }
}
