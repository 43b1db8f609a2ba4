/*
 * Connects the nine TextView fields of CarDetailsActivity to their layout ids. Construction looks
 * each id up in a view tree and writes it into the activity's package-visible field, and unbind
 * later nulls every field so the activity no longer holds the views. It must be constructed after
 * the layout has been set, and unbind may be called only once.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class CarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private CarDetailsActivity target;

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    // With no explicit root, the search runs over the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes this lookup fail; the error message
    // names the quoted field.
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicleType'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCity'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCity'", TextView.class);
    target.departDate = Utils.findRequiredViewAsType(source, R.id.depart_date, "field 'departDate'", TextView.class);
    target.pickUpTimje = Utils.findRequiredViewAsType(source, R.id.time, "field 'pickUpTimje'", TextView.class);
    target.pickUpPoint = Utils.findRequiredViewAsType(source, R.id.pich_up_point, "field 'pickUpPoint'", TextView.class);
    target.dropPoint = Utils.findRequiredViewAsType(source, R.id.drop_point, "field 'dropPoint'", TextView.class);
    target.totalsPassengers = Utils.findRequiredViewAsType(source, R.id.adults, "field 'totalsPassengers'", TextView.class);
    target.inquiryId = Utils.findRequiredViewAsType(source, R.id.inquiry_id, "field 'inquiryId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailsActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call sees the bindings as already cleared.
    this.target = null;

    target.vehicleType = null;
    target.fromCity = null;
    target.toCity = null;
    target.departDate = null;
    target.pickUpTimje = null;
    target.pickUpPoint = null;
    target.dropPoint = null;
    target.totalsPassengers = null;
    target.inquiryId = null;
  }
}
