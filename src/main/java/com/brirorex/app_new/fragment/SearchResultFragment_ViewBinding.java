/*
 * Binds SearchResultFragment's tag layout, clear button, result container, empty-state views and
 * root from its layout, and nulls them again on unbind. Every lookup throws IllegalStateException
 * naming the field if its id is missing or holds another class. unbind works only once, because it
 * clears target before the fields.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.flowlayout.TagFlowLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // The tag layout must be the app's TagFlowLayout, since the fragment sets its adapter and tag
    // click listener on that class.
    target.mHistoryTaglayout = Utils.findRequiredViewAsType(source, R.id.history_taglayout, "field 'mHistoryTaglayout'", TagFlowLayout.class);
    target.mClearAllRecordsTv = Utils.findRequiredViewAsType(source, R.id.clear_all_records_tv, "field 'mClearAllRecordsTv'", TextView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", LinearLayout.class);
    target.mNoDataTipsText = Utils.findRequiredViewAsType(source, R.id.no_data_tips_text, "field 'mNoDataTipsText'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mSearchRelayRoot = Utils.findRequiredViewAsType(source, R.id.search_relay_root, "field 'mSearchRelayRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind fails at the check above instead of running a second time.
    this.target = null;

    target.mHistoryTaglayout = null;
    target.mClearAllRecordsTv = null;
    target.mSearchResult = null;
    target.mNoDataTipsText = null;
    target.mNoDataLayout = null;
    target.mSearchRelayRoot = null;
  }
}
