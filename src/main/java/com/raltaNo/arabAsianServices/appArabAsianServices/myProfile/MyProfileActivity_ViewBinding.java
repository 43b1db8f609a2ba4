/*
 * Connects MyProfileActivity's annotated view fields to the views in its layout and disconnects
 * them again. Construction looks up each view by id, checks its type and stores it in the matching
 * activity field. unbind clears those fields and may be called only once. The description string
 * passed with each lookup names the field in the error raised when that view is missing.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and then set to null so that a second unbind call can be detected.
   */
  private MyProfileActivity target;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class; a missing id or a different class stops
    // binding with an error that names the field.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'fullName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailId'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCode'", TextView.class);
    target.editProfileClick = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'editProfileClick'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are nulled, so a repeated call fails at the check above even though
    // the activity fields are already empty.
    this.target = null;

    target.fullName = null;
    target.mobile = null;
    target.dob = null;
    target.gender = null;
    target.emailId = null;
    target.address = null;
    target.country = null;
    target.state = null;
    target.city = null;
    target.zipCode = null;
    target.editProfileClick = null;
    target.backButton = null;
  }
}
