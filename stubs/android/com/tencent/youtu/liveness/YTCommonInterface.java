/*
 * Stand-in for Tencent Youtu's liveness native interface (com.tencent.youtu.liveness); the real
 * one checks the licence in native code, which is not served. This one always refuses the
 * licence: -1.
 */
package com.tencent.youtu.liveness;

/** Licence check of the liveness engine. */
public class YTCommonInterface {

    public static int initAuthByString(String licence, String extra) {
        return -1;
    }
}
