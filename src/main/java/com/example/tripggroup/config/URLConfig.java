/*
 * Holds mutable static state: two API base URLs that start from BuildConfig values, and two lists
 * holding activities by group for other code to fill and read.
 */
package com.example.tripggroup.config;

import android.app.Activity;

import com.example.tripggroup1.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Server addresses of this build and the app's lists of open activities. The addresses are
 * fields, so a run can point them at another server.
 */
public class URLConfig {

    public static String apiServer = BuildConfig.API_SERVER;
    public static String tgApiServer = BuildConfig.TG_API_SERVER;

    public static List<Activity> memberActivityList = new ArrayList<>();
    public static List<Activity> payActivity = new ArrayList<>();
}
