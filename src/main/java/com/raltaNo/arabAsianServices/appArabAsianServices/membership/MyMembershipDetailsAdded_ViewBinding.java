/*
 * Binds every @BindView field of MyMembershipDetailsAdded to its view and clears those fields
 * again on unbind. ButterKnife.bind(this) in the activity reaches this class through the
 * one-argument constructor, which searches the window's decor view. The two-argument constructor
 * looks up each id and assigns the typed view to the matching field, failing at once if any view
 * is absent. unbind sets the same fields back to null and can be called only once.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class MyMembershipDetailsAdded_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings were already cleared.
   */
  private MyMembershipDetailsAdded target;

  @UiThread
  public MyMembershipDetailsAdded_ViewBinding(MyMembershipDetailsAdded target) {
    // Uses the decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMembershipDetailsAdded_ViewBinding(MyMembershipDetailsAdded target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another type. A single missing id therefore stops the activity from opening.
    target.packagesTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'packagesTitle'", TextView.class);
    target.membershipNumber = Utils.findRequiredViewAsType(source, R.id.date, "field 'membershipNumber'", TextView.class);
    target.totalDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'totalDays'", TextView.class);
    target.totalNights = Utils.findRequiredViewAsType(source, R.id.nights, "field 'totalNights'", TextView.class);
    target.remainingDays = Utils.findRequiredViewAsType(source, R.id.remaining_days, "field 'remainingDays'", TextView.class);
    target.remainingNights = Utils.findRequiredViewAsType(source, R.id.remaining_nights, "field 'remainingNights'", TextView.class);
    target.discountType = Utils.findRequiredViewAsType(source, R.id.discount_type, "field 'discountType'", TextView.class);
    target.discountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountAmount'", TextView.class);
    target.emi = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'emi'", TextView.class);
    target.interestAmount = Utils.findRequiredViewAsType(source, R.id.payable_price, "field 'interestAmount'", TextView.class);
    target.packageSceneName = Utils.findRequiredViewAsType(source, R.id.scene_name, "field 'packageSceneName'", TextView.class);
    // This is the only ImageView binding. All the other bindings are TextViews.
    target.packageSceneImage = Utils.findRequiredViewAsType(source, R.id.imageView_splash_background_image, "field 'packageSceneImage'", ImageView.class);
    target.membershipDesc = Utils.findRequiredViewAsType(source, R.id.membership_desc, "field 'membershipDesc'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.mobTextView = Utils.findRequiredViewAsType(source, R.id.mob, "field 'mobTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTextView'", TextView.class);
    target.dobTextView = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dobTextView'", TextView.class);
    target.ref_name = Utils.findRequiredViewAsType(source, R.id.ref_name, "field 'ref_name'", TextView.class);
    target.membershipAmount = Utils.findRequiredViewAsType(source, R.id.price, "field 'membershipAmount'", TextView.class);
    target.no_of_days_package = Utils.findRequiredViewAsType(source, R.id.no_of_days_package, "field 'no_of_days_package'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.total_price1, "field 'balance'", TextView.class);
    target.totalPaidAmount = Utils.findRequiredViewAsType(source, R.id.payable_price1, "field 'totalPaidAmount'", TextView.class);
    target.c_holidays = Utils.findRequiredViewAsType(source, R.id.c_holidays, "field 'c_holidays'", TextView.class);
    target.pMode = Utils.findRequiredViewAsType(source, R.id.pMode, "field 'pMode'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared before anything else. A second call finds null
    // and throws instead of clearing the fields twice.
    MyMembershipDetailsAdded target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null drops the activity's references to its views. Code that
    // runs after unbind must not touch them.
    target.packagesTitle = null;
    target.membershipNumber = null;
    target.totalDays = null;
    target.totalNights = null;
    target.remainingDays = null;
    target.remainingNights = null;
    target.discountType = null;
    target.discountAmount = null;
    target.emi = null;
    target.interestAmount = null;
    target.packageSceneName = null;
    target.packageSceneImage = null;
    target.membershipDesc = null;
    target.nameTextView = null;
    target.mobTextView = null;
    target.emailTextView = null;
    target.addressTextView = null;
    target.dobTextView = null;
    target.ref_name = null;
    target.membershipAmount = null;
    target.no_of_days_package = null;
    target.balance = null;
    target.totalPaidAmount = null;
    target.c_holidays = null;
    target.pMode = null;
    target.tax = null;
  }
}
