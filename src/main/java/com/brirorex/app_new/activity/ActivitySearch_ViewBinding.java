/*
 * Binds the four views that ActivitySearch marks with @BindView by finding each one by id under a
 * root view and casting it to the field's type. Utils.findRequiredViewAsType throws if a required
 * view is missing. The one-argument constructor uses the window's decor view as the root. unbind
 * nulls the stored target before clearing the activity's fields, so any second call hits the guard
 * and throws IllegalStateException.
 */
package com.brirorex.app_new.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.ClearEditText;

public class ActivitySearch_ViewBinding implements Unbinder {

  private ActivitySearch target;

  @UiThread
  public ActivitySearch_ViewBinding(ActivitySearch target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearch_ViewBinding(ActivitySearch target, View source) {
    this.target = target;

    target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
    target.mHistoryClear = Utils.findRequiredViewAsType(source, R.id.history_clear, "field 'mHistoryClear'", ClearEditText.class);
    target.mHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'mHistorySearch'", TextView.class);
    target.mActivityFrame = Utils.findRequiredViewAsType(source, R.id.activity_frame, "field 'mActivityFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToolbarLeft = null;
    target.mHistoryClear = null;
    target.mHistorySearch = null;
    target.mActivityFrame = null;
  }
}
