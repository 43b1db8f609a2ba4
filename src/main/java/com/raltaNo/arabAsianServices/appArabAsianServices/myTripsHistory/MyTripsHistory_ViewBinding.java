/*
 * Assigns MyTripsHistory's four ImageButton fields from the views with matching ids and clears
 * them again on unbind; ButterKnife.bind(activity) creates it.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class MyTripsHistory_ViewBinding implements Unbinder {
  private MyTripsHistory target;

  @UiThread
  public MyTripsHistory_ViewBinding(MyTripsHistory target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTripsHistory_ViewBinding(MyTripsHistory target, View source) {
    this.target = target;

    // Throws if that id is missing or is not an ImageButton; the quoted field name goes into the
    // error message.
    target.flightServices = Utils.findRequiredViewAsType(source, R.id.flight_services, "field 'flightServices'", ImageButton.class);
    target.hotelServices = Utils.findRequiredViewAsType(source, R.id.hotel_services, "field 'hotelServices'", ImageButton.class);
    target.membershipServices = Utils.findRequiredViewAsType(source, R.id.member_services, "field 'membershipServices'", ImageButton.class);
    target.carServices = Utils.findRequiredViewAsType(source, R.id.car_services, "field 'carServices'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripsHistory target = this.target;
    // unbind works once: it drops the target first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightServices = null;
    target.hotelServices = null;
    target.membershipServices = null;
    target.carServices = null;
  }
}
