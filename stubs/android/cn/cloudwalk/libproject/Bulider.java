/*
 * Stand-in for the CloudWalk SDK's Bulider (cn.cloudwalk.libproject): the process-wide settings
 * the SDK's screens read, here only the licence string, which the stand-in screen refuses.
 */
package cn.cloudwalk.libproject;

/** CloudWalk SDK settings. */
public class Bulider {

    /** Licence the app passes to the SDK's screens; empty until the app sets one. */
    public static String licence = "";
}
