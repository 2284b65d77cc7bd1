/*
 * Fills ProductInfoFragment's list, empty-state and side bar fields from its layout, and nulls
 * them on unbind. Each lookup throws if its id is missing or holds the wrong class. A second
 * unbind throws IllegalStateException because target is cleared first.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.SliderBar;

public class ProductInfoFragment_ViewBinding implements Unbinder {
  private ProductInfoFragment target;

  @UiThread
  public ProductInfoFragment_ViewBinding(ProductInfoFragment target, View source) {
    this.target = target;

    target.mProductInfoRecy = Utils.findRequiredViewAsType(source, R.id.product_info_recy, "field 'mProductInfoRecy'", RecyclerView.class);
    target.mNoDataTipsText = Utils.findRequiredViewAsType(source, R.id.no_data_tips_text, "field 'mNoDataTipsText'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    // The side bar is requested as the app's own SliderBar, so the layout must use that class at
    // this id.
    target.mProductSideBar = Utils.findRequiredViewAsType(source, R.id.product_side_bar, "field 'mProductSideBar'", SliderBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mProductInfoRecy = null;
    target.mNoDataTipsText = null;
    target.mNoDataLayout = null;
    target.mProductSideBar = null;
  }
}
