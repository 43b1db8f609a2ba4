/*
 * Connects ForgotPassword's @BindView fields to views in its layout and releases them again.
 * ButterKnife.bind(activity) constructs this class with the activity and its window's decor view;
 * the two-argument constructor looks up each id and assigns the field, and unbind clears the same
 * fields. Each lookup is required, so a missing id or a view of another type throws an exception
 * naming the field.
 */
package com.raltaNo.arabAsianServices.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // The decor view is the root of the whole window, so any view the activity has inflated can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target, View source) {
    this.target = target;

    // The fields are package-private in ForgotPassword, which lets this class in the same package
    // assign them directly.
    target.emailError = Utils.findRequiredViewAsType(source, R.id.username_error_one, "field 'emailError'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", AppCompatEditText.class);
    target.forgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.forgot_button, "field 'forgotPasswordButton'", Button.class);
    target.loginTextClick = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginTextClick'", RelativeLayout.class);
    target.haveAccount = Utils.findRequiredViewAsType(source, R.id.have_account, "field 'haveAccount'", TextView.class);
    target.createOneText = Utils.findRequiredViewAsType(source, R.id.create_one, "field 'createOneText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailError = null;
    target.emailEditText = null;
    target.forgotPasswordButton = null;
    target.loginTextClick = null;
    target.haveAccount = null;
    target.createOneText = null;
  }
}
