/*
 * Butter Knife binding for ComPiActivity. The constructor finds the publish_info_viewpage view in
 * the given root, which is the window's decor view by default, and stores it in mViewPager; unbind
 * clears that field.
 */
package com.brirorex.app_new.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.NoScrollViewPager;

public class ComPiActivity_ViewBinding implements Unbinder {
  private ComPiActivity target;

  @UiThread
  public ComPiActivity_ViewBinding(ComPiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComPiActivity_ViewBinding(ComPiActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.publish_info_viewpage, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ComPiActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
