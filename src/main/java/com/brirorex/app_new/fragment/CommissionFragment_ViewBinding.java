/*
 * Fills CommissionFragment's five view fields from the inflated layout and clears them again on
 * unbind. It is built on the UI thread once the layout exists, since every lookup is required. It
 * holds the fragment until unbind, which may run only once.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

/**
 * Binds the tab radios, their group and the tab container of CommissionFragment. Each lookup
 * throws if the id is missing or the view has another type.
 */
public class CommissionFragment_ViewBinding implements Unbinder {
  private CommissionFragment target;

  @UiThread
  public CommissionFragment_ViewBinding(CommissionFragment target, View source) {
    // Kept so unbind can reach the fragment; non-null means the bindings are still live.
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or has the
    // wrong type.
    target.mAccountsNumRadio = Utils.findRequiredViewAsType(source, R.id.accounts_num_radio, "field 'mAccountsNumRadio'", RadioButton.class);
    target.mNetAccountNumRadio = Utils.findRequiredViewAsType(source, R.id.netAccount_num_radio, "field 'mNetAccountNumRadio'", RadioButton.class);
    target.mTransactionValueRadio = Utils.findRequiredViewAsType(source, R.id.transaction_value_radio, "field 'mTransactionValueRadio'", RadioButton.class);
    target.mMainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mMainRadioGroup'", RadioGroup.class);
    target.mCommionContent = Utils.findRequiredViewAsType(source, R.id.commion_content, "field 'mCommionContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragment target = this.target;
    // A second unbind throws, so holders such as BaseFragment.onDestroyView drop their reference
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment even though it stays
    // reachable.
    this.target = null;

    target.mAccountsNumRadio = null;
    target.mNetAccountNumRadio = null;
    target.mTransactionValueRadio = null;
    target.mMainRadioGroup = null;
    target.mCommionContent = null;
  }
}
