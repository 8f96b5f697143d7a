/*
 * A platform DialogFragment with one positive button; a press sends the button's own label as the
 * tag.
 */
package com.example.tripggroup.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * A message with one button; a press hands the button's text to the listener.
 */
public class OnButtonDialog extends DialogFragment {

    public interface OneSubmitListener {
        void setSubmitListener(String tag);
    }

    private Context context;
    private String message;
    private String button;
    private OneSubmitListener oneSubmitListener;

    public OnButtonDialog() {
    }

    public OnButtonDialog(Context context, String message, String button) {
        this.context = context;
        this.message = message;
        this.button = button;
    }

    public void setOneSubmitListener(OneSubmitListener oneSubmitListener) {
        this.oneSubmitListener = oneSubmitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the context field set by the constructor rather than the hosting
        // activity.
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(button, (dialog, which) -> {
            // With no listener, the press only closes the dialog.
            if (oneSubmitListener != null)
                oneSubmitListener.setSubmitListener(button);
        }).create();
    }
}
