/*
 * Callback that receives the dialog on confirm; PermissionManager dismisses it there.
 */
package com.brirorex.app_new.listener2;

import android.app.Dialog;

public interface DialogListener {
    void onConfirm(Dialog dialog);
}
