/*
 * Builds CustomProgressDialog instances; the dialog comes back unshown and with its animation not
 * started.
 */
package com.example.tripggroup.common.tools;

import android.content.Context;

import com.example.tripggroup.common.view.CustomProgressDialog;

public class HMPublicMethod {

    /**
     * A loading dialog that a touch outside does not close.
     */
    public static CustomProgressDialog getProgressDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
