/*
 * Binds ProductMissFragment's eleven text views from its layout and releases them again. The
 * constructor looks up each id in the source view and casts it to TextView. A missing id, or a
 * view of another class, throws IllegalStateException naming the field. unbind may run only once:
 * it clears target first, so a second call throws, and then it nulls every field it filled.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

public class ProductMissFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ProductMissFragment target;

  @UiThread
  public ProductMissFragment_ViewBinding(ProductMissFragment target, View source) {
    this.target = target;

    target.mProductMissName = Utils.findRequiredViewAsType(source, R.id.product_miss_name, "field 'mProductMissName'", TextView.class);
    target.mProductMissCode = Utils.findRequiredViewAsType(source, R.id.product_miss_code, "field 'mProductMissCode'", TextView.class);
    target.mProductMissSpread = Utils.findRequiredViewAsType(source, R.id.product_miss_spread, "field 'mProductMissSpread'", TextView.class);
    target.mCardinalDifference = Utils.findRequiredViewAsType(source, R.id.cardinal_difference, "field 'mCardinalDifference'", TextView.class);
    target.mOvernightInterestMul = Utils.findRequiredViewAsType(source, R.id.overnight_interest_mul, "field 'mOvernightInterestMul'", TextView.class);
    target.mOvernightInterest = Utils.findRequiredViewAsType(source, R.id.overnight_interest, "field 'mOvernightInterest'", TextView.class);
    target.mEarnestMoney = Utils.findRequiredViewAsType(source, R.id.earnest_money, "field 'mEarnestMoney'", TextView.class);
    target.mTradeTime = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'mTradeTime'", TextView.class);
    target.mEveryDayModify = Utils.findRequiredViewAsType(source, R.id.every_day_modify, "field 'mEveryDayModify'", TextView.class);
    // The ids for contract size and minimum price movement are capitalised in the layout, and
    // these lookups must match them exactly.
    target.mContractSize = Utils.findRequiredViewAsType(source, R.id.Contract_Size, "field 'mContractSize'", TextView.class);
    target.mMinimumPriceMovementlot = Utils.findRequiredViewAsType(source, R.id.Minimum_Price_Movementlot, "field 'mMinimumPriceMovementlot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMissFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeated unbind stops at the check above rather than
    // touching the fragment again.
    this.target = null;

    // After this point the fragment must not use these views: every field stays null until a new
    // binding is made.
    target.mProductMissName = null;
    target.mProductMissCode = null;
    target.mProductMissSpread = null;
    target.mCardinalDifference = null;
    target.mOvernightInterestMul = null;
    target.mOvernightInterest = null;
    target.mEarnestMoney = null;
    target.mTradeTime = null;
    target.mEveryDayModify = null;
    target.mContractSize = null;
    target.mMinimumPriceMovementlot = null;
  }
}
