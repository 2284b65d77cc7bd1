package com.brirorex.app_new.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts through a single reused Toast instance.
 */

public class ToastUtils {
    /**
     * A single shared instance means a new message replaces the text of the one currently showing.
     * It keeps the Context from its first creation.
     */
    private static Toast toast;

    // Show a simple string
    public static void show(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            // Reuse the existing toast instead of creating a new one
            toast.setText(msg);
        }
        toast.show();
    }

    public static void show(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppBootstrap.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Reuse the existing toast instead of creating a new one
            toast.setText(msg);
        }
        toast.show();
    }
}
