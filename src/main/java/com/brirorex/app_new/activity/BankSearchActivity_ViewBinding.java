/*
 * Finds five views of a BankSearchActivity inside a source view and assigns them to the activity's
 * fields, then sets them back to null on unbind. The one-argument constructor uses the window's
 * decor view as the source, so the layout must already be set.
 */
package com.brirorex.app_new.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.ClearEditText;

public class BankSearchActivity_ViewBinding implements Unbinder {
  private BankSearchActivity target;

  @UiThread
  public BankSearchActivity_ViewBinding(BankSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankSearchActivity_ViewBinding(BankSearchActivity target, View source) {
    this.target = target;

    target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvToolbarLeft'", ImageView.class);
    // The edit box is cast to ClearEditText; a plain EditText with this id would fail the required
    // type check.
    target.mHistoryClear = Utils.findRequiredViewAsType(source, R.id.history_clear, "field 'mHistoryClear'", ClearEditText.class);
    target.mDialogList = Utils.findRequiredViewAsType(source, R.id.dialog_list, "field 'mDialogList'", ListView.class);
    target.mNoDataTipsText = Utils.findRequiredViewAsType(source, R.id.no_data_tips_text, "field 'mNoDataTipsText'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSearchActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToolbarLeft = null;
    target.mHistoryClear = null;
    target.mDialogList = null;
    target.mNoDataTipsText = null;
    target.mNoDataLayout = null;
  }
}
