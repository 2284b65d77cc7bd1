/*
 * Binds the ten TextView fields of InOutInfoFragment to views found in an inflated layout, and
 * clears them again. The constructor looks up each id in source through findRequiredViewAsType,
 * which fails when a view is missing or has another type, and writes the result straight into the
 * fragment's package-visible fields. unbind nulls the same fields and can succeed only once per
 * binding.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

public class InOutInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which then serves as the marker
     * that the bindings are cleared.
     */
    private InOutInfoFragment target;

    @UiThread
    public InOutInfoFragment_ViewBinding(InOutInfoFragment target, View source) {
        this.target = target;

        // The quoted field name is only used to build the error message when the id is missing
        // from source or has the wrong view type.
        target.mInoutinfoSum = Utils.findRequiredViewAsType(source, R.id.inoutinfo_sum, "field 'mInoutinfoSum'", TextView.class);
        target.mInoutinfoStates = Utils.findRequiredViewAsType(source, R.id.inoutinfo_states, "field 'mInoutinfoStates'", TextView.class);
        target.mInOutTypeTv = Utils.findRequiredViewAsType(source, R.id.inOut_type_tv, "field 'mInOutTypeTv'", TextView.class);
        target.mInOutOddNumberTv = Utils.findRequiredViewAsType(source, R.id.inOut_oddNumber_tv, "field 'mInOutOddNumberTv'", TextView.class);
        target.mInOutTradAccTv = Utils.findRequiredViewAsType(source, R.id.inOut_tradAcc_tv, "field 'mInOutTradAccTv'", TextView.class);
        target.mInOutTradPlatTv = Utils.findRequiredViewAsType(source, R.id.inOut_tradPlat_tv, "field 'mInOutTradPlatTv'", TextView.class);
        target.mInOutServerTv = Utils.findRequiredViewAsType(source, R.id.inOut_Server_tv, "field 'mInOutServerTv'", TextView.class);
        target.mInOutNameTv = Utils.findRequiredViewAsType(source, R.id.inOut_Name_tv, "field 'mInOutNameTv'", TextView.class);
        target.mInOutTimeTv = Utils.findRequiredViewAsType(source, R.id.inOut_Time_tv, "field 'mInOutTimeTv'", TextView.class);


        target.mTradPlatFormTv = Utils.findRequiredViewAsType(source, R.id.inOut_trad_platform_tv, "field 'mTradPlatFormTv'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local so the instance field can be cleared before the fragment's fields
        // are reset.
        InOutInfoFragment target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of silently nulling fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, so any field added to the constructor
        // must also be cleared in this list.
        target.mInoutinfoSum = null;
        target.mInoutinfoStates = null;
        target.mInOutTypeTv = null;
        target.mInOutOddNumberTv = null;
        target.mInOutTradAccTv = null;
        target.mInOutTradPlatTv = null;
        target.mInOutServerTv = null;
        target.mInOutNameTv = null;
        target.mInOutTimeTv = null;

        target.mTradPlatFormTv = null;
    }
}
