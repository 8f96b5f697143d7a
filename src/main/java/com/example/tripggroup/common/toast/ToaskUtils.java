/*
 * Shows toasts without a caller's context by borrowing the newest activity from AppManager; with
 * none recorded, the text is dropped.
 */
package com.example.tripggroup.common.toast;

import android.app.Activity;
import android.widget.Toast;

import com.example.tripggroup.base.app.AppManager;

public class ToaskUtils {

    /**
     * Shows a short toast through the app's context, taken from the newest activity.
     */
    public static void showToast(String text) {
        Activity activity = AppManager.currentActivity();
        if (activity != null)
            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
