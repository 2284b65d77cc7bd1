/*
 * Binds TraRecordActivity's history_frame view to mHistoryFrame and clears the field on unbind.
 */
package com.brirorex.app_new.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

public class TraRecordActivity_ViewBinding implements Unbinder{
    private TraRecordActivity target;


    @UiThread
    public TraRecordActivity_ViewBinding(TraRecordActivity target) {

        // The one-argument form searches the activity's whole decor view for the bound id.
        this(target, target.getWindow().getDecorView());
    }
    @CallSuper
    @Override
    public void unbind() {
        TraRecordActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHistoryFrame = null;


    }



    @UiThread
    public TraRecordActivity_ViewBinding(TraRecordActivity target, View source) {
        this.target = target;

        // Throws, naming the field, when the view is missing or is not a FrameLayout.
        target.mHistoryFrame = Utils.findRequiredViewAsType(source, R.id.history_frame, "field 'mHistoryFrame'", FrameLayout.class);


    }


}
