/*
 * Copies views out of the fragment's layout into ProductCodeFragment's fields and later clears
 * them again. The constructor looks up each id inside the source view with ButterKnife's Utils,
 * which throws IllegalStateException naming the field when a view is absent or is not of the
 * requested class. The layout must therefore contain every one of these ids. unbind is valid once
 * per binding: it drops the target reference before nulling the fields, so a second call throws
 * instead of running again.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is non-null from construction until unbind, and null
   * afterwards marks the binding as cleared.
   */
  private ProductCodeFragment target;

  @UiThread
  public ProductCodeFragment_ViewBinding(ProductCodeFragment target, View source) {
    this.target = target;

    target.mInoutAllRadio = Utils.findRequiredViewAsType(source, R.id.inout_all_radio, "field 'mInoutAllRadio'", RadioButton.class);
    target.mInoutNineRadio = Utils.findRequiredViewAsType(source, R.id.inout_nine_radio, "field 'mInoutNineRadio'", RadioButton.class);
    target.mInoutThirtyRadio = Utils.findRequiredViewAsType(source, R.id.inout_thirty_radio, "field 'mInoutThirtyRadio'", RadioButton.class);
    // Although named like the radios, this id is requested as a plain Button, so the layout may
    // hold any Button there.
    target.mInoutFilterRadio = Utils.findRequiredViewAsType(source, R.id.inout_filter_radio, "field 'mInoutFilterRadio'", Button.class);
    target.mInoutFoldRadioGroup = Utils.findRequiredViewAsType(source, R.id.inout_fold_radioGroup, "field 'mInoutFoldRadioGroup'", RadioGroup.class);
    target.mMtTradePositions = Utils.findRequiredViewAsType(source, R.id.mt_trade_positions, "field 'mMtTradePositions'", TextView.class);
    target.mTotalBonus = Utils.findRequiredViewAsType(source, R.id.total_bonus, "field 'mTotalBonus'", TextView.class);
    target.mTotalTextType = Utils.findRequiredViewAsType(source, R.id.total_text_type, "field 'mTotalTextType'", TextView.class);
    target.mInoutTradeRecycler = Utils.findRequiredViewAsType(source, R.id.inout_trade_recycler, "field 'mInoutTradeRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // No class is requested for the gray layout, so any View type satisfies this lookup and the
    // field receives it uncast.
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mNoDataTipsText = Utils.findRequiredViewAsType(source, R.id.no_data_tips_text, "field 'mNoDataTipsText'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", RelativeLayout.class);
    target.mDrawTrans = Utils.findRequiredViewAsType(source, R.id.draw_trans, "field 'mDrawTrans'", DrawerLayout.class);
    // The two platform buttons are bound last. Like every other lookup here, each one fails the
    // whole constructor if its id is missing.
    target.radio_Mt5 = Utils.findRequiredViewAsType(source, R.id.mt_trade_platformMT5_btn, "field 'radio_Mt5'", RadioButton.class);
    target.radio_Mt4 = Utils.findRequiredViewAsType(source, R.id.mt_trade_platformMT4_btn, "field 'radio_Mt4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of nulling
    // fields that are already null.
    this.target = null;

    // Nulling each reference means the fragment no longer holds these views once its view is gone,
    // while the fragment itself may live on.
    target.mInoutAllRadio = null;
    target.mInoutNineRadio = null;
    target.mInoutThirtyRadio = null;
    target.mInoutFilterRadio = null;
    target.mInoutFoldRadioGroup = null;
    target.mMtTradePositions = null;
    target.mTotalBonus = null;
    target.mTotalTextType = null;
    target.mInoutTradeRecycler = null;
    target.mRefreshLayout = null;
    target.mGrayLayout = null;
    target.mNoDataTipsText = null;
    target.mNoDataLayout = null;
    target.mNavView = null;
    target.mDrawTrans = null;
    target.radio_Mt5 = null;
    target.radio_Mt4 = null;
  }
}
