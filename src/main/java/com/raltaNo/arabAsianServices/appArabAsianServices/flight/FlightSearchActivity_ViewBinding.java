/*
 * Binds the flight search screen's views to the fields of a FlightSearchActivity and releases them
 * again. The constructor looks up each view by resource id under a root view and assigns it to the
 * matching field, so those fields must be reachable from this package. Later, unbind sets every
 * one of those fields back to null. The two steps must run in that order, once each, and both on
 * the UI thread.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.flight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.DelayAutoCompleteTextView;

public class FlightSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held between binding and unbind; null means the bindings were already cleared.
   */
  private FlightSearchActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public FlightSearchActivity_ViewBinding(FlightSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightSearchActivity_ViewBinding(FlightSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field from the given description when the id
    // is missing from the layout or the view has another type. The from and to city fields must be
    // DelayAutoCompleteTextView.
    target.backClick = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backClick'", ImageView.class);
    target.flightLabel = Utils.findRequiredViewAsType(source, R.id.flight_label, "field 'flightLabel'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCity'", DelayAutoCompleteTextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCity'", DelayAutoCompleteTextView.class);
    target.selectDepartDate = Utils.findRequiredViewAsType(source, R.id.select_depart_date, "field 'selectDepartDate'", EditText.class);
    target.selectDateReturnTo = Utils.findRequiredViewAsType(source, R.id.return_date, "field 'selectDateReturnTo'", EditText.class);
    target.adultTextView = Utils.findRequiredViewAsType(source, R.id.adult_textview, "field 'adultTextView'", TextView.class);
    target.childTextView = Utils.findRequiredViewAsType(source, R.id.child_textview, "field 'childTextView'", TextView.class);
    target.infantTextView = Utils.findRequiredViewAsType(source, R.id.infant_textview, "field 'infantTextView'", TextView.class);
    target.airClassSpn = Utils.findRequiredViewAsType(source, R.id.air_class_spn, "field 'airClassSpn'", Spinner.class);
    // These two are bound as plain View, so no type check is made on them.
    target.departViewLine = Utils.findRequiredView(source, R.id.depart_view, "field 'departViewLine'");
    target.returnViewLine = Utils.findRequiredView(source, R.id.return_view, "field 'returnViewLine'");
    target.relativeDepartDate = Utils.findRequiredViewAsType(source, R.id.select_date_depart_relative, "field 'relativeDepartDate'", RelativeLayout.class);
    target.relativeReturnDate = Utils.findRequiredViewAsType(source, R.id.select_date_return_relative, "field 'relativeReturnDate'", RelativeLayout.class);
    target.radioOneWay = Utils.findRequiredViewAsType(source, R.id.one_way_trip, "field 'radioOneWay'", RadioButton.class);
    target.radioReturn = Utils.findRequiredViewAsType(source, R.id.round, "field 'radioReturn'", RadioButton.class);
    target.flightEnquireNow = Utils.findRequiredViewAsType(source, R.id.flight_enquire_button, "field 'flightEnquireNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightSearchActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity instance
    // lives on.
    target.backClick = null;
    target.flightLabel = null;
    target.fromCity = null;
    target.toCity = null;
    target.selectDepartDate = null;
    target.selectDateReturnTo = null;
    target.adultTextView = null;
    target.childTextView = null;
    target.infantTextView = null;
    target.airClassSpn = null;
    target.departViewLine = null;
    target.returnViewLine = null;
    target.relativeDepartDate = null;
    target.relativeReturnDate = null;
    target.radioOneWay = null;
    target.radioReturn = null;
    target.flightEnquireNow = null;
  }
}
