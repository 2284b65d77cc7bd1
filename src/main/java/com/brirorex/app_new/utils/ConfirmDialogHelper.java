/*
 * Wraps an AlertDialog builder for a yes/no confirmation. The button texts come from the makesure
 * and cancel string resources. Each button passes the dialog, cast to Dialog, to its own listener.
 */
package com.brirorex.app_new.utils;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.brirorex.app_new.R;
import com.brirorex.app_new.listener2.DialogActionListener;
import com.brirorex.app_new.listener2.DialogListener;

/**
 * A confirm dialog: the message with OK and Cancel, each handed the dialog.
 */
public class ConfirmDialogHelper {

    /**
     * Both the builder and the shown dialog use this activity.
     */
    private final FragmentActivity activity;

    public ConfirmDialogHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds and shows a new dialog, and both listeners must be given because each click
     * calls its listener directly.
     */
    public void show(String message, final DialogListener confirmListener, final DialogActionListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.makesure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after a button click, so the listener gets a
                        // dialog that is being dismissed.
                        confirmListener.onConfirm((Dialog) dialog);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the Cancel button calls this listener; dismissing the dialog
                        // another way calls neither listener.
                        cancelListener.onCancel((Dialog) dialog);
                    }
                })
                .show();
    }
}
