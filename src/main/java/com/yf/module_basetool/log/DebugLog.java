/*
 * Static pass-through from the app's log calls to Timber. Nothing is written until plant has added
 * at least one tree. Each method forwards its arguments unchanged to the Timber call of the
 * matching level: debug for log and debug, info for info, and error for both e methods.
 */
package com.yf.module_basetool.log;

import timber.log.Timber;

/**
 * The app's one logging facade, on top of Timber: trees are planted once (at start) and every
 * entry goes to all of them.
 */
public class DebugLog {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DebugLog() {
    }

    /**
     * Plants the trees that receive every later entry, e.g. the Logger and xLog trees.
     */
    public static void plant(Timber.Tree... trees) {
        Timber.plant(trees);
    }

    /**
     * Debug level, same as {@link #debug(String)}.
     */
    public static void log(String message) {
        Timber.d(message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    /**
     * Info level; message is a String.format pattern filled with args.
     */
    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void e(String message) {
        Timber.e(message);
    }

    /**
     * Logs the throwable at error level with no message of its own.
     */
    public static void e(Throwable throwable) {
        Timber.e(throwable);
    }
}
