/*
 * ButterKnife-style binding: the constructor looks up three required views in source by id and
 * stores them in the target dialog's fields. unbind sets those fields to null and forgets the
 * target.
 */
package com.brirorex.app_new.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

/**
 * Binds the dialog's grid and its two buttons, and clears them on unbind.
 */
public class LeverDialog_ViewBinding implements Unbinder {
  private LeverDialog target;

  @UiThread
  public LeverDialog_ViewBinding(LeverDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field
    // in the message.
    target.mGridviewSelectPayNum = Utils.findRequiredViewAsType(source, R.id.gridview_select_payNum, "field 'mGridviewSelectPayNum'", MyGridView.class);
    target.mEditLeverSure = Utils.findRequiredViewAsType(source, R.id.edit_lever_sure, "field 'mEditLeverSure'", TextView.class);
    target.mEditLeverCancle = Utils.findRequiredViewAsType(source, R.id.edit_lever_cancle, "field 'mEditLeverCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeverDialog target = this.target;
    // A second unbind call throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridviewSelectPayNum = null;
    target.mEditLeverSure = null;
    target.mEditLeverCancle = null;
  }
}
