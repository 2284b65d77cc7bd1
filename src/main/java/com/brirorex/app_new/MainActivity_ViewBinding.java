/*
 * Attaches MainActivity's web view and swipe-refresh layout by looking each one up by id under a
 * root view and casting it to the field's type. The one-argument constructor uses the window's
 * decor view as that root, and unbind sets both fields back to null.
 */
package com.brirorex.app_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.view.LoadWebView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mMainWeb = Utils.findRequiredViewAsType(source, R.id.main_web, "field 'mMainWeb'", LoadWebView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.mswipeRefreshLayout, "field 'mSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainWeb = null;
        target.mSwipe = null;
    }
}
