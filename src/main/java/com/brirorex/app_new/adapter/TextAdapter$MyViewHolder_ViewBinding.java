/*
 * ButterKnife view binding for TextAdapter.MyViewHolder: the constructor finds the name, type and
 * status text views and the check radio button in a row view and assigns them to the holder, and
 * unbind sets them to null again.
 */
package com.brirorex.app_new.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

public class TextAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TextAdapter.MyViewHolder target;

  @UiThread
  public TextAdapter$MyViewHolder_ViewBinding(TextAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type, naming the
    // field.
    target.mTradAccName = Utils.findRequiredViewAsType(source, R.id.trad_acc_name, "field 'mTradAccName'", TextView.class);
    target.mAccTypeTv = Utils.findRequiredViewAsType(source, R.id.acc_type_tv, "field 'mAccTypeTv'", TextView.class);
    target.mAccStatusTv = Utils.findRequiredViewAsType(source, R.id.acc_status_tv, "field 'mAccStatusTv'", TextView.class);
    target.mAccCheckRadio = Utils.findRequiredViewAsType(source, R.id.acc_check_radio, "field 'mAccCheckRadio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTradAccName = null;
    target.mAccTypeTv = null;
    target.mAccStatusTv = null;
    target.mAccCheckRadio = null;
  }
}
