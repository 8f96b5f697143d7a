/*
 * Deletes each database named by databaseList in turn; preferences and other files remain.
 */
package com.example.tripggroup.login.utils;

import android.content.Context;

public class LoginUtils {

    /**
     * Deletes every database file of the app.
     */
    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList())
            context.deleteDatabase(name);
    }
}
