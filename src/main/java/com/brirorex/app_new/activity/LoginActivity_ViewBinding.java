/*
 * Butter Knife binding for LoginActivity. It looks up login_web in the given root, which is the
 * decor view by default, and assigns it to mLoadWebView; unbind sets the field back to null.
 */
package com.brirorex.app_new.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirorex.app_new.R;
import com.brirorex.app_new.view.LoadWebView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLoadWebView = Utils.findRequiredViewAsType(source, R.id.login_web, "field 'mLoadWebView'", LoadWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadWebView = null;
  }
}
