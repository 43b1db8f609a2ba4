/*
 * Connects LoginActivity's @BindView fields to views in its layout and releases them again.
 * ButterKnife.bind(activity) constructs this class with the activity and its window's decor view;
 * the two-argument constructor looks up each id and assigns the matching field, and unbind clears
 * the same fields. Each lookup is required, so a missing id or a view of an unexpected type throws
 * an exception that names the field. The assignments reach package-private fields of
 * LoginActivity, which is possible because both classes share a package.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every view inflated by setContentView can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.emailError = Utils.findRequiredViewAsType(source, R.id.username_error_one, "field 'emailError'", TextInputLayout.class);
    target.passwordError = Utils.findRequiredViewAsType(source, R.id.password_error_one, "field 'passwordError'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", AppCompatEditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.createAccountText = Utils.findRequiredViewAsType(source, R.id.create_account, "field 'createAccountText'", RelativeLayout.class);
    target.haveAccount = Utils.findRequiredViewAsType(source, R.id.have_account, "field 'haveAccount'", TextView.class);
    target.createOneText = Utils.findRequiredViewAsType(source, R.id.create_one, "field 'createOneText'", TextView.class);
    // LoginActivity also looks forget_password up with findViewById, so that field and
    // forgetPasswordLabel refer to the same view.
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgotPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailError = null;
    target.passwordError = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.createAccountText = null;
    target.haveAccount = null;
    target.createOneText = null;
    target.forgotPassword = null;
  }
}
