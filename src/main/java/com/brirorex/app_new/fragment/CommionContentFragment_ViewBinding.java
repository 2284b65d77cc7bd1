/*
 * Fills the nine view fields of a CommionContentFragment from its inflated layout and releases
 * them in unbind. The lookups run in the constructor, so the fields are ready as soon as it
 * returns.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommionContentFragment_ViewBinding implements Unbinder {
  private CommionContentFragment target;

  @UiThread
  public CommionContentFragment_ViewBinding(CommionContentFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw and name the field. That
    // stops the constructor and leaves the later fields unset.
    target.mInoutFlodRecycler = Utils.findRequiredViewAsType(source, R.id.inout_flod_recycler, "field 'mInoutFlodRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoDataTipsText = Utils.findRequiredViewAsType(source, R.id.no_data_tips_text, "field 'mNoDataTipsText'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mSevenRadio = Utils.findRequiredViewAsType(source, R.id.seven_radio, "field 'mSevenRadio'", RadioButton.class);
    target.mRankThirtyRadio = Utils.findRequiredViewAsType(source, R.id.rank_thirty_radio, "field 'mRankThirtyRadio'", RadioButton.class);
    target.mRankSelectStartTime = Utils.findRequiredViewAsType(source, R.id.rank_selectStartTime, "field 'mRankSelectStartTime'", TextView.class);
    target.mRankSelectEndTime = Utils.findRequiredViewAsType(source, R.id.rank_selectEndTime, "field 'mRankSelectEndTime'", TextView.class);
    target.mCheckTextRadio = Utils.findRequiredViewAsType(source, R.id.check_text_radio, "field 'mCheckTextRadio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommionContentFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields are null. Any of its callbacks that run later, such as
    // a delayed network reply reaching mRefreshLayout, would hit a NullPointerException.
    target.mInoutFlodRecycler = null;
    target.mRefreshLayout = null;
    target.mNoDataTipsText = null;
    target.mNoDataLayout = null;
    target.mSevenRadio = null;
    target.mRankThirtyRadio = null;
    target.mRankSelectStartTime = null;
    target.mRankSelectEndTime = null;
    target.mCheckTextRadio = null;
  }
}
