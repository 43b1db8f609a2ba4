/*
 * Binds each annotated view field of MembershipActivity to the view with the matching id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's decor
 * view, so setContentView must already have run. findRequiredViewAsType throws when a view is
 * missing or has another type, naming the field in its message.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class MembershipActivity_ViewBinding implements Unbinder {
  private MembershipActivity target;

  @UiThread
  public MembershipActivity_ViewBinding(MembershipActivity target) {
    // Delegates with the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipActivity_ViewBinding(MembershipActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so a layout id that points to another widget
    // class fails here instead of later.
    target.whatisMembershipText = Utils.findRequiredViewAsType(source, R.id.what_is_membership_text, "field 'whatisMembershipText'", TextView.class);
    target.packageListSpinner = Utils.findRequiredViewAsType(source, R.id.package_list_spinner, "field 'packageListSpinner'", Spinner.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.packageDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'packageDescriptionTextView'", TextView.class);
    target.packageDays = Utils.findRequiredViewAsType(source, R.id.days_packages, "field 'packageDays'", TextView.class);
    target.packageNights = Utils.findRequiredViewAsType(source, R.id.nights_pack, "field 'packageNights'", TextView.class);
    target.discountAount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountAount'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'totalPrice'", TextView.class);
    target.payablePrice = Utils.findRequiredViewAsType(source, R.id.payable_price, "field 'payablePrice'", TextView.class);
    target.enquireNowButton = Utils.findRequiredViewAsType(source, R.id.membership_enquire_now_button, "field 'enquireNowButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipActivity target = this.target;
    // A second unbind call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the activity's views be released, and any later use of them
    // fails visibly.
    target.whatisMembershipText = null;
    target.packageListSpinner = null;
    target.imageView = null;
    target.packageDescriptionTextView = null;
    target.packageDays = null;
    target.packageNights = null;
    target.discountAount = null;
    target.totalPrice = null;
    target.payablePrice = null;
    target.enquireNowButton = null;
  }
}
