/*
 * Connects HotelActivity's annotated view fields to views in a layout and releases them again. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * Each lookup throws if the id is missing or the view has a different type. unbind nulls every
 * field and refuses a second call.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class HotelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private HotelActivity target;

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.backClick = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backClick'", ImageView.class);
    target.hotelLabel = Utils.findRequiredViewAsType(source, R.id.hotel_label, "field 'hotelLabel'", TextView.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeButton'", ImageView.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.hotelLocation = Utils.findRequiredViewAsType(source, R.id.hotel_location, "field 'hotelLocation'", TextView.class);
    target.selectCheckInDate = Utils.findRequiredViewAsType(source, R.id.select_depart_date, "field 'selectCheckInDate'", EditText.class);
    target.selectCheckOutDate = Utils.findRequiredViewAsType(source, R.id.return_date, "field 'selectCheckOutDate'", EditText.class);
    target.totalDays = Utils.findRequiredViewAsType(source, R.id.total_days, "field 'totalDays'", EditText.class);
    target.totalNights = Utils.findRequiredViewAsType(source, R.id.total_nights, "field 'totalNights'", EditText.class);
    target.roomsTextView = Utils.findRequiredViewAsType(source, R.id.rooms_textview, "field 'roomsTextView'", TextView.class);
    target.adultTextView = Utils.findRequiredViewAsType(source, R.id.adult_textview, "field 'adultTextView'", TextView.class);
    target.childTextView = Utils.findRequiredViewAsType(source, R.id.child_textview, "field 'childTextView'", TextView.class);
    target.hotelEnquireButton = Utils.findRequiredViewAsType(source, R.id.hotel_enquire_button, "field 'hotelEnquireButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call trips the check above instead of nulling the
    // fields again.
    this.target = null;

    target.backClick = null;
    target.hotelLabel = null;
    target.homeButton = null;
    target.hotelName = null;
    target.hotelLocation = null;
    target.selectCheckInDate = null;
    target.selectCheckOutDate = null;
    target.totalDays = null;
    target.totalNights = null;
    target.roomsTextView = null;
    target.adultTextView = null;
    target.childTextView = null;
    target.hotelEnquireButton = null;
  }
}
