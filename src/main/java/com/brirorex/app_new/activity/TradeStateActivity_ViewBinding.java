/*
 * ButterKnife view binding for TradeStateActivity: the constructor looks up the toolbar icon, tab
 * layout and frame container in a view tree and assigns them to the activity's fields, and unbind
 * clears them again.
 */
package com.brirorex.app_new.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brirorex.app_new.R;

public class TradeStateActivity_ViewBinding implements Unbinder {
    private TradeStateActivity target;

    @UiThread
    public TradeStateActivity_ViewBinding(TradeStateActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeStateActivity_ViewBinding(TradeStateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or holds another view type, naming the
        // field in the message.
        target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
        target.mTransStateTablayout = Utils.findRequiredViewAsType(source, R.id.transState_tablayout, "field 'mTransStateTablayout'", TabLayout.class);
        target.mTransStateFrame = Utils.findRequiredViewAsType(source, R.id.transState_frame, "field 'mTransStateFrame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeStateActivity target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvToolbarLeft = null;
        target.mTransStateTablayout = null;
        target.mTransStateFrame = null;
    }
}
