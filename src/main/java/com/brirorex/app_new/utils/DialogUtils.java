package com.brirorex.app_new.utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brirorex.app_new.R;

/**
 * Text dialogs: a message with confirm and cancel buttons, or with a single button.
 */
public class DialogUtils {

    /**
     * A title or confirm text left null gets no title and the "makesure" text. The listeners may be
     * null; they get the button that was pressed.
     */
    public static void showTextDialogFull(Activity activity, String text, String title, boolean cancelable, String confirmText,
                                          final View.OnClickListener confirm, final View.OnClickListener cancel) {
        // The buttons get null listeners here because setButton attaches the real View listeners
        // after show(). A cancel by the back key never reaches the cancel listener; only the
        // button does.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText != null ? confirmText : activity.getString(R.string.makesure), null)
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .create();
        // show() must come first, because getButton returns null until the dialog has been shown.
        dialog.show();
        setButton(dialog, AlertDialog.BUTTON_POSITIVE, confirm);
        setButton(dialog, AlertDialog.BUTTON_NEGATIVE, cancel);
    }

    /**
     * A single button whose null listener only dismisses. The dialog stays cancelable by default,
     * so the back key can close it without calling the listener.
     */
    public static void showTextDialogWithButton(Activity activity, String text, String buttonText, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(buttonText, null)
                .create();
        dialog.show();
        setButton(dialog, AlertDialog.BUTTON_POSITIVE, listener);
    }

    /** The button closes the dialog, then hands the click on. */
    private static void setButton(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing the button's click listener drops AlertDialog's own dismissal, so the
                // dialog is closed here, before the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
