/*
 * Binds the flight-detail screen's ten text views onto the matching fields of a FlightDetails
 * instance, and clears them again. The constructor looks up each view by id under a root view.
 * unbind() nulls the same fields and may run only once per binding object.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class FlightDetails_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind() runs. It is nulled there, so a second unbind() can
   * detect that the bindings were already cleared.
   */
  private FlightDetails target;

  @UiThread
  public FlightDetails_ViewBinding(FlightDetails target) {
    // With no root view given, the activity window's decor view is searched, so every id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightDetails_ViewBinding(FlightDetails target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // a TextView, so a layout change surfaces here rather than later in the activity.
    target.inquiryId = Utils.findRequiredViewAsType(source, R.id.package_id, "field 'inquiryId'", TextView.class);
    target.journeyType = Utils.findRequiredViewAsType(source, R.id.journey_type, "field 'journeyType'", TextView.class);
    target.flightClass = Utils.findRequiredViewAsType(source, R.id.flight_class, "field 'flightClass'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCity'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCity'", TextView.class);
    target.departDate = Utils.findRequiredViewAsType(source, R.id.depart_date, "field 'departDate'", TextView.class);
    target.returnDate = Utils.findRequiredViewAsType(source, R.id.return_date, "field 'returnDate'", TextView.class);
    target.adultsPassengers = Utils.findRequiredViewAsType(source, R.id.adults, "field 'adultsPassengers'", TextView.class);
    target.child = Utils.findRequiredViewAsType(source, R.id.child, "field 'child'", TextView.class);
    target.infants = Utils.findRequiredViewAsType(source, R.id.infants, "field 'infants'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightDetails target = this.target;
    // Calling unbind() twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.inquiryId = null;
    target.journeyType = null;
    target.flightClass = null;
    target.fromCity = null;
    target.toCity = null;
    target.departDate = null;
    target.returnDate = null;
    target.adultsPassengers = null;
    target.child = null;
    target.infants = null;
  }
}
