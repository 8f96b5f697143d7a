/*
 * A single shared instance keeps the open activities in a list; delActivity removes the first
 * equal entry, so an activity added twice needs two removals.
 */
package com.example.tripggroup.common.tools;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The activities that are open now: each adds itself on create and leaves on destroy.
 */
public class ExitAppUtils {

    private static final ExitAppUtils instance = new ExitAppUtils();
    private final List<Activity> activityList = new LinkedList<>();

    public static ExitAppUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void delActivity(Activity activity) {
        activityList.remove(activity);
    }
}
