/*
 * Binds the three views of TradAccFragment by id from the inflated layout and clears them again on
 * unbind. ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong
 * type. unbind nulls the target first, so the bindings can be cleared only once.
 */
package com.brirorex.app_new.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.ClearEditText;
import com.brirorex.app_new.view.SliderBar;

public class TradAccFragment_ViewBinding implements Unbinder {
    private TradAccFragment target;

    @UiThread
    public TradAccFragment_ViewBinding(TradAccFragment target, View source) {
        this.target = target;

        target.mTradAccountRecycler = Utils.findRequiredViewAsType(source, R.id.trad_account_recycler, "field 'mTradAccountRecycler'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SliderBar.class);
        target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TradAccFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTradAccountRecycler = null;
        target.sideBar = null;
        target.filterEdit = null;

    }
}
