/*
 * Builds an AlertDialog from the constructor's fields and reports the pressed button as a tag
 * string through SubmitListener. Whether right is null chooses between the one-button and
 * two-button forms.
 */
package com.example.tripggroup.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A message with one or two buttons. The single button sends "close"; of two, the left sends
 * "cancel" and the right "enter". Unless the user must make one choice of the two
 * (oneChoiceTwo), a third button "关闭" sends "close".
 */
public class ButtonsDialog extends DialogFragment {

    public interface SubmitListener {
        void setSubmitListener(String tag);
    }

    private String message;
    private String left;
    private String right;
    private boolean oneChoiceTwo;
    private SubmitListener submitListener;

    /**
     * The framework uses this form to recreate the fragment; it leaves every text null.
     */
    public ButtonsDialog() {
    }

    public ButtonsDialog(String message, String button) {
        this.message = message;
        this.left = button;
    }

    public ButtonsDialog(String message, String left, String right, boolean oneChoiceTwo) {
        this.message = message;
        this.left = left;
        this.right = right;
        this.oneChoiceTwo = oneChoiceTwo;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public boolean isShowing() {
        // False before the dialog is created as well as after it is closed.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message);
        // The single button sits in the negative slot, e.g. ButtonsDialog("请先登录", "取消") shows one
        // "取消" button sending "close".
        if (right == null)
            return builder.setNegativeButton(left, (dialog, which) -> submit("close")).create();
        builder.setNegativeButton(left, (dialog, which) -> submit("cancel"))
                .setPositiveButton(right, (dialog, which) -> submit("enter"));
        if (!oneChoiceTwo)
            builder.setNeutralButton("关闭", (dialog, which) -> submit("close"));
        return builder.create();
    }

    private void submit(String tag) {
        // With no listener, a press only closes the dialog.
        if (submitListener != null)
            submitListener.setSubmitListener(tag);
    }
}
