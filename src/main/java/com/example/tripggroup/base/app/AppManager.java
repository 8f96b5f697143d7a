/*
 * Keeps a process-wide stack of activities: addActivity pushes onto it, and currentActivity reads
 * the top without removing it, which is how ToaskUtils finds a context.
 */
package com.example.tripggroup.base.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Every activity the app has opened, the newest on top.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * @return the newest activity, or null before any has opened
     */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
