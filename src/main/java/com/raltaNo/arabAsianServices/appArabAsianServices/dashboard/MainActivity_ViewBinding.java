/*
 * Binds MainActivity's annotated view fields to the views with matching ids, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root view. ButterKnife.bind(this) in MainActivity's onCreate
 * leads here, so that call must follow setContentView.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings were already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout change fails at bind time instead of leaving a null field.
    target.offersLinearClick = Utils.findRequiredViewAsType(source, R.id.linear_offers_click, "field 'offersLinearClick'", LinearLayout.class);
    target.hotelsClick = Utils.findRequiredViewAsType(source, R.id.relative_hotel_click, "field 'hotelsClick'", RelativeLayout.class);
    target.flightClick = Utils.findRequiredViewAsType(source, R.id.relative_flight_click, "field 'flightClick'", RelativeLayout.class);
    target.carClick = Utils.findRequiredViewAsType(source, R.id.relative_cars_click, "field 'carClick'", RelativeLayout.class);
    target.holidaysClick = Utils.findRequiredViewAsType(source, R.id.relative_holidays_click, "field 'holidaysClick'", RelativeLayout.class);
    target.visaClick = Utils.findRequiredViewAsType(source, R.id.relative_visa_click, "field 'visaClick'", RelativeLayout.class);
    target.membershipClick = Utils.findRequiredViewAsType(source, R.id.relative_member_click, "field 'membershipClick'", RelativeLayout.class);
    target.insuranceClick = Utils.findRequiredViewAsType(source, R.id.relative_insurance_click, "field 'insuranceClick'", RelativeLayout.class);
    target.currencyClick = Utils.findRequiredViewAsType(source, R.id.relative_currency_click, "field 'currencyClick'", RelativeLayout.class);
    target.flightInquiry = Utils.findRequiredViewAsType(source, R.id.flight_inquiry, "field 'flightInquiry'", TextView.class);
    target.carInquiry = Utils.findRequiredViewAsType(source, R.id.car_inquiry, "field 'carInquiry'", TextView.class);
    target.hotelInquiry = Utils.findRequiredViewAsType(source, R.id.hotel_inquiry, "field 'hotelInquiry'", TextView.class);
    target.membershipRemainingDaysNights = Utils.findRequiredViewAsType(source, R.id.inquiry_details_text, "field 'membershipRemainingDaysNights'", TextView.class);
    target.relativeFlightDashboard = Utils.findRequiredViewAsType(source, R.id.relative_flight_dashboard, "field 'relativeFlightDashboard'", RelativeLayout.class);
    target.relativeCarDashboard = Utils.findRequiredViewAsType(source, R.id.relative_car_dashboard, "field 'relativeCarDashboard'", RelativeLayout.class);
    target.relativeHotelDashboard = Utils.findRequiredViewAsType(source, R.id.relative_hotel_dashboard, "field 'relativeHotelDashboard'", RelativeLayout.class);
    target.relativeMembershipDashboard = Utils.findRequiredViewAsType(source, R.id.relative_membership_dashboard, "field 'relativeMembershipDashboard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the tile and text fields are
    // unusable after unbind.
    target.offersLinearClick = null;
    target.hotelsClick = null;
    target.flightClick = null;
    target.carClick = null;
    target.holidaysClick = null;
    target.visaClick = null;
    target.membershipClick = null;
    target.insuranceClick = null;
    target.currencyClick = null;
    target.flightInquiry = null;
    target.carInquiry = null;
    target.hotelInquiry = null;
    target.membershipRemainingDaysNights = null;
    target.relativeFlightDashboard = null;
    target.relativeCarDashboard = null;
    target.relativeHotelDashboard = null;
    target.relativeMembershipDashboard = null;
  }
}
