/*
 * Looks up each view of a BaseInfoFragment layout by id and stores it in that fragment's fields,
 * then clears those fields again in unbind. The constructor must run on the UI thread once the
 * fragment's view exists. unbind works once, and a second call throws.
 */
package com.brirorex.app_new.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private BaseInfoFragment target;

  @UiThread
  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given type. That stops the constructor, so a layout lacking any of these ids cannot be
    // bound and the fields after the failing one stay unset.
    target.mAuthticaImage = Utils.findRequiredViewAsType(source, R.id.authtica_image, "field 'mAuthticaImage'", ImageView.class);
    target.mCloseAuthica = Utils.findRequiredViewAsType(source, R.id.close_authica, "field 'mCloseAuthica'", ImageView.class);
    target.mEtSurname = Utils.findRequiredViewAsType(source, R.id.et_Surname, "field 'mEtSurname'", EditText.class);
    target.mEtEndName = Utils.findRequiredViewAsType(source, R.id.et_EndName, "field 'mEtEndName'", EditText.class);
    target.mEtEnSureName = Utils.findRequiredViewAsType(source, R.id.et_enSureName, "field 'mEtEnSureName'", EditText.class);
    target.mEtEnEndName = Utils.findRequiredViewAsType(source, R.id.et_enEndName, "field 'mEtEnEndName'", EditText.class);
    target.mEtOthername = Utils.findRequiredViewAsType(source, R.id.et_othername, "field 'mEtOthername'", EditText.class);
    target.mEnLinearMiddleName = Utils.findRequiredViewAsType(source, R.id.en_linear_middleName, "field 'mEnLinearMiddleName'", LinearLayout.class);
    target.mEtAppellation = Utils.findRequiredViewAsType(source, R.id.et_appellation, "field 'mEtAppellation'", TextView.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mEtBirthdate = Utils.findRequiredViewAsType(source, R.id.et_birthdate, "field 'mEtBirthdate'", TextView.class);
    target.mEtExpireDate = Utils.findRequiredViewAsType(source, R.id.et_expire_date, "field 'mEtExpireDate'", TextView.class);
    target.mEtBirthCountry = Utils.findRequiredViewAsType(source, R.id.et_birthCountry, "field 'mEtBirthCountry'", TextView.class);
    target.mEtIdcardaddress = Utils.findRequiredViewAsType(source, R.id.et_Idcardaddress, "field 'mEtIdcardaddress'", EditText.class);
    target.mFront = Utils.findRequiredViewAsType(source, R.id.front, "field 'mFront'", Button.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", Button.class);
    target.mZhLinearSureName = Utils.findRequiredViewAsType(source, R.id.zh_linear_sureName, "field 'mZhLinearSureName'", LinearLayout.class);
    target.mZhLinearEndName = Utils.findRequiredViewAsType(source, R.id.zh_linear_endName, "field 'mZhLinearEndName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoFragment target = this.target;
    // The reference is dropped before the fields are cleared, so any later call trips this guard
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds the old views, and reading any of these fields
    // yields null.
    target.mAuthticaImage = null;
    target.mCloseAuthica = null;
    target.mEtSurname = null;
    target.mEtEndName = null;
    target.mEtEnSureName = null;
    target.mEtEnEndName = null;
    target.mEtOthername = null;
    target.mEnLinearMiddleName = null;
    target.mEtAppellation = null;
    target.mEtIdcard = null;
    target.mEtBirthdate = null;
    target.mEtExpireDate = null;
    target.mEtBirthCountry = null;
    target.mEtIdcardaddress = null;
    target.mFront = null;
    target.mNext = null;
    target.mZhLinearSureName = null;
    target.mZhLinearEndName = null;
  }
}
