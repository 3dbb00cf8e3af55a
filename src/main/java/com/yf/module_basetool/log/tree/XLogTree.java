package com.yf.module_basetool.log.tree;

import i0.e_2;

import v9.Timber;

/**
 * Passes each Timber entry on, keyed by tag, with priority, message and throwable unchanged.
 */
public class XLogTree extends Timber.Tree {

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        e_2.c(tag).u(priority, message, throwable);
    }
}
