/*
 * Binds TradAccInfoFragment's LoadWebView by id, throwing when it is missing or has the wrong
 * type. unbind clears the field and the target. A second unbind throws, because target is already
 * null.
 */
package com.brirorex.app_new.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.LoadWebView;

public class TradAccInfoFragment_ViewBinding implements Unbinder {
    private TradAccInfoFragment target;

    @UiThread
    public TradAccInfoFragment_ViewBinding(TradAccInfoFragment target, View source) {
        this.target = target;

        target.mFillBaseinfoWeb = Utils.findRequiredViewAsType(source, R.id.fill_baseinfo_web, "field 'mFillBaseinfoWeb'", LoadWebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TradAccInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFillBaseinfoWeb = null;

    }
}
