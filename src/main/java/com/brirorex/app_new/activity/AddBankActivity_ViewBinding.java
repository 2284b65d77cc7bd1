/*
 * Binds the three views of AddBankActivity by id into its fields. Each lookup is required, so a
 * missing or wrongly typed view fails at bind time. unbind clears the fields and can run only
 * once.
 */
package com.brirorex.app_new.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

public class AddBankActivity_ViewBinding implements Unbinder {
    private AddBankActivity target;

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target) {
        // With no root given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
        this.target = target;

        target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.add_bank_hint, "field 'mTitleHint'", TextView.class);
        target.mAddBanFrame = Utils.findRequiredViewAsType(source, R.id.add_ban_frame, "field 'mAddBanFrame'", FrameLayout.class);
        target.mAddBankcardButton = Utils.findRequiredViewAsType(source, R.id.add_bankcard_button, "field 'mAddBankcardButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleHint = null;
        target.mAddBanFrame = null;
        target.mAddBankcardButton = null;
    }
}
