/*
 * Connects each of the thirteen annotated view fields of AuthticaFragment to its view in the
 * inflated layout by id, and clears them all on unbind. The constructor fills every field, and
 * unbind sets them all to null.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

/**
 * Holds the fragment until unbind; a null target marks the bindings as cleared.
 */
public class AuthticaFragment_ViewBinding implements Unbinder {
    private AuthticaFragment target;

    @UiThread
    public AuthticaFragment_ViewBinding(AuthticaFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mAuthticaImage = Utils.findRequiredViewAsType(source, R.id.authtica_image, "field 'mAuthticaImage'", ImageView.class);
        target.mCloseAuthica = Utils.findRequiredViewAsType(source, R.id.close_authica, "field 'mCloseAuthica'", ImageView.class);
        target.mTvIdCardFrontText = Utils.findRequiredViewAsType(source, R.id.tvIdCardFront_text, "field 'mTvIdCardFrontText'", TextView.class);
        target.mIvIdCardFront = Utils.findRequiredViewAsType(source, R.id.ivIdCardFront, "field 'mIvIdCardFront'", RelativeLayout.class);
        target.mShowIvIdCardFront = Utils.findRequiredViewAsType(source, R.id.showIvIdCardFront, "field 'mShowIvIdCardFront'", ImageView.class);
        target.mImageViewFront = Utils.findRequiredViewAsType(source, R.id.imageViewFront, "field 'mImageViewFront'", ImageView.class);
        target.mLinearLayoutShowFront = Utils.findRequiredViewAsType(source, R.id.linearLayoutShowFront, "field 'mLinearLayoutShowFront'", RelativeLayout.class);
        target.mTvIdCardBackText = Utils.findRequiredViewAsType(source, R.id.tvIdCardBack_text, "field 'mTvIdCardBackText'", TextView.class);
        target.mIvIdCardBack = Utils.findRequiredViewAsType(source, R.id.ivIdCardBack, "field 'mIvIdCardBack'", RelativeLayout.class);
        target.mShowIvIdCardBack = Utils.findRequiredViewAsType(source, R.id.showIvIdCardBack, "field 'mShowIvIdCardBack'", ImageView.class);
        target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'mImageViewBack'", ImageView.class);
        target.mLinearLayoutShowBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutShowBack, "field 'mLinearLayoutShowBack'", RelativeLayout.class);
        target.mAuthtifaBtn = Utils.findRequiredViewAsType(source, R.id.authtifa_btn, "field 'mAuthtifaBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthticaFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so unbind runs only once per binding.
        this.target = null;

        // Nulling the fields releases the fragment's references to the views.
        target.mAuthticaImage = null;
        target.mCloseAuthica = null;
        target.mTvIdCardFrontText = null;
        target.mIvIdCardFront = null;
        target.mShowIvIdCardFront = null;
        target.mImageViewFront = null;
        target.mLinearLayoutShowFront = null;
        target.mTvIdCardBackText = null;
        target.mIvIdCardBack = null;
        target.mShowIvIdCardBack = null;
        target.mImageViewBack = null;
        target.mLinearLayoutShowBack = null;
        target.mAuthtifaBtn = null;
    }
}
