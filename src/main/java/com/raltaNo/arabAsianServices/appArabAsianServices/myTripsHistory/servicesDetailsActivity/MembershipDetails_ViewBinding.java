/*
 * Binds the thirteen text views of the membership-detail screen onto the matching fields of a
 * MembershipDetails activity, and clears them again. The constructor looks up each view by id
 * under a root view, failing fast if any view is missing. unbind() nulls the same fields and
 * throws if it is called a second time on the same binding object.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class MembershipDetails_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. The null check there depends on it being
   * cleared.
   */
  private MembershipDetails target;

  @UiThread
  public MembershipDetails_ViewBinding(MembershipDetails target) {
    // The activity's decor view is used as the search root, so the ids are looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipDetails_ViewBinding(MembershipDetails target, View source) {
    this.target = target;

    // Each field's view id is listed explicitly, for example totalDays is bound to R.id.days.
    // Renaming an id in the layout therefore breaks this lookup with an exception naming the
    // field.
    target.packagesTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'packagesTitle'", TextView.class);
    target.genID = Utils.findRequiredViewAsType(source, R.id.gen_id, "field 'genID'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.totalDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'totalDays'", TextView.class);
    target.totalNights = Utils.findRequiredViewAsType(source, R.id.nights, "field 'totalNights'", TextView.class);
    target.remainingDays = Utils.findRequiredViewAsType(source, R.id.remaining_days, "field 'remainingDays'", TextView.class);
    target.remainingNights = Utils.findRequiredViewAsType(source, R.id.remaining_nights, "field 'remainingNights'", TextView.class);
    target.discountType = Utils.findRequiredViewAsType(source, R.id.discount_type, "field 'discountType'", TextView.class);
    target.discountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discountAmount'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.payablePrice = Utils.findRequiredViewAsType(source, R.id.payable_price, "field 'payablePrice'", TextView.class);
    target.usedDays = Utils.findRequiredViewAsType(source, R.id.used_days, "field 'usedDays'", TextView.class);
    target.usedNights = Utils.findRequiredViewAsType(source, R.id.used_nights, "field 'usedNights'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipDetails target = this.target;
    // Calling unbind() a second time throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.packagesTitle = null;
    target.genID = null;
    target.date = null;
    target.totalDays = null;
    target.totalNights = null;
    target.remainingDays = null;
    target.remainingNights = null;
    target.discountType = null;
    target.discountAmount = null;
    target.totalPrice = null;
    target.payablePrice = null;
    target.usedDays = null;
    target.usedNights = null;
  }
}
