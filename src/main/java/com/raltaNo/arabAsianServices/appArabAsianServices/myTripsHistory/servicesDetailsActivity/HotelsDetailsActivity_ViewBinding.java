/*
 * Binds the hotel-detail screen's nine text views onto the matching fields of a
 * HotelsDetailsActivity, and clears them in unbind(). The constructor looks up each view by id
 * under a root view, and unbind() may run only once per binding object.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class HotelsDetailsActivity_ViewBinding implements Unbinder {
  private HotelsDetailsActivity target;

  @UiThread
  public HotelsDetailsActivity_ViewBinding(HotelsDetailsActivity target) {
    // With no root view given, the activity's decor view is searched, so the ids can come from
    // anywhere in the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelsDetailsActivity_ViewBinding(HotelsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is not a
    // TextView. The activity can therefore use these fields without null checks after binding.
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.totalDays = Utils.findRequiredViewAsType(source, R.id.total_days, "field 'totalDays'", TextView.class);
    target.totalNights = Utils.findRequiredViewAsType(source, R.id.total_nights, "field 'totalNights'", TextView.class);
    target.chechInDate = Utils.findRequiredViewAsType(source, R.id.check_in_date, "field 'chechInDate'", TextView.class);
    target.checkOutDate = Utils.findRequiredViewAsType(source, R.id.check_out_date, "field 'checkOutDate'", TextView.class);
    target.rooms = Utils.findRequiredViewAsType(source, R.id.rooms, "field 'rooms'", TextView.class);
    target.adults = Utils.findRequiredViewAsType(source, R.id.adults, "field 'adults'", TextView.class);
    target.childs = Utils.findRequiredViewAsType(source, R.id.childs, "field 'childs'", TextView.class);
    target.inquiryId = Utils.findRequiredViewAsType(source, R.id.package_id, "field 'inquiryId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelsDetailsActivity target = this.target;
    // A second call throws, because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelName = null;
    target.totalDays = null;
    target.totalNights = null;
    target.chechInDate = null;
    target.checkOutDate = null;
    target.rooms = null;
    target.adults = null;
    target.childs = null;
    target.inquiryId = null;
  }
}
