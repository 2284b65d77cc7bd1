/*
 * Callback that receives the dialog on cancel; PermissionManager uses it to dismiss the dialog.
 */
package com.brirorex.app_new.listener2;

import android.app.Dialog;

public interface DialogActionListener {
    void onCancel(Dialog dialog);
}
