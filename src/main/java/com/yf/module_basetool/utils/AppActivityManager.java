/*
 * Keeps one process-wide list of live activities in the order they were added. Activities enter
 * through addActivity and leave through removeActivity. The two finish methods walk a copy of that
 * list from its newest end and finish what they drop.
 */
package com.yf.module_basetool.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stack of open activities: the base activities add themselves on create and remove
 * themselves on destroy, so the app can close all of them at once (sign-out, exit).
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    /**
     * Oldest first, with no nulls and no duplicates, because addActivity checks both before
     * adding.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, the newest first.
     */
    public void finishAllActivity() {
        // Works on a copy and empties the shared list first, so removeActivity calls made while
        // activities finish cannot change the list being walked.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        // Walks from the end, so the most recently added activity is finished first.
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of the given classes, e.g. the main screen.
     */
    public void finishAllActivityByWhitelist(Class<?>... whitelist) {
        List<Class<?>> keep = Arrays.asList(whitelist);
        List<Activity> open = new ArrayList<>(activities);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            // The class must match exactly, so a subclass of a whitelisted class is still
            // finished.
            if (!keep.contains(activity.getClass())) {
                // Whitelisted activities stay in the list; only the finished ones are dropped.
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
