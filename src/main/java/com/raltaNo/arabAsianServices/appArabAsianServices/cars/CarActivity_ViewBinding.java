/*
 * Assigns CarActivity's @BindView fields from views in its layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView, as ButterKnife.bind does in onCreate. Each lookup throws if the id is missing or
 * the view has another class. unbind nulls every field and rejects a second call.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.cars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.DelayAutoCompleteTextView;

public class CarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its nulling marks the binding as cleared.
   */
  private CarActivity target;

  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(CarActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view is absent or of the
    // wrong type.
    target.backClick = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backClick'", ImageView.class);
    target.carLabel = Utils.findRequiredViewAsType(source, R.id.car_label, "field 'carLabel'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCity'", DelayAutoCompleteTextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCity'", DelayAutoCompleteTextView.class);
    target.selectPickupDate = Utils.findRequiredViewAsType(source, R.id.select_depart_date, "field 'selectPickupDate'", EditText.class);
    target.selectPickupTime = Utils.findRequiredViewAsType(source, R.id.select_depart_time, "field 'selectPickupTime'", EditText.class);
    target.pickupPointEditText = Utils.findRequiredViewAsType(source, R.id.pickup_point_edit, "field 'pickupPointEditText'", EditText.class);
    target.dropPointEditText = Utils.findRequiredViewAsType(source, R.id.drop_point_edit, "field 'dropPointEditText'", EditText.class);
    target.carTypeSpinner = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carTypeSpinner'", Spinner.class);
    target.passengersText = Utils.findRequiredViewAsType(source, R.id.passenger_edit, "field 'passengersText'", TextView.class);
    target.carEnquireButton = Utils.findRequiredViewAsType(source, R.id.cars_enquire_button, "field 'carEnquireButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backClick = null;
    target.carLabel = null;
    target.fromCity = null;
    target.toCity = null;
    target.selectPickupDate = null;
    target.selectPickupTime = null;
    target.pickupPointEditText = null;
    target.dropPointEditText = null;
    target.carTypeSpinner = null;
    target.passengersText = null;
    target.carEnquireButton = null;
  }
}
