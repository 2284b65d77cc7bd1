/*
 * Finds six views of a BankCardActivity inside a source view and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor passes the
 * window's decor view as the source, so the activity's content must already be set when it is
 * called.
 */
package com.brirorex.app_new.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.mAddBankcardBtn = Utils.findRequiredViewAsType(source, R.id.add_bankcard_btn, "field 'mAddBankcardBtn'", Button.class);
    target.mInoutBankRecycler = Utils.findRequiredViewAsType(source, R.id.inout_bank_recycler, "field 'mInoutBankRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mGrayLayout is fetched without a type check, so it stays a plain View.
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mNoDataTipsText = Utils.findRequiredViewAsType(source, R.id.no_data_tips_text, "field 'mNoDataTipsText'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target; this keeps each binding to one
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddBankcardBtn = null;
    target.mInoutBankRecycler = null;
    target.mRefreshLayout = null;
    target.mGrayLayout = null;
    target.mNoDataTipsText = null;
    target.mNoDataLayout = null;
  }
}
