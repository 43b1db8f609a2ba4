/*
 * Connects the @BindView fields of TravelInsurance to views in its layout, and clears them again.
 * The constructor looks up each id under the given root, checks the view's type and assigns it,
 * failing if a view is missing. unbind nulls every field and throws if it is called a second time,
 * so each binding can be released only once.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.travelInsurance;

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

public class TravelInsurance_ViewBinding implements Unbinder {
  private TravelInsurance target;

  @UiThread
  public TravelInsurance_ViewBinding(TravelInsurance target) {
    // Without an explicit root, the activity window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelInsurance_ViewBinding(TravelInsurance target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that message.
    target.backClick = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backClick'", ImageView.class);
    target.travelInsuranceLabel = Utils.findRequiredViewAsType(source, R.id.travel_insurance_label, "field 'travelInsuranceLabel'", TextView.class);
    target.travelTypeSpn = Utils.findRequiredViewAsType(source, R.id.type_of_travel, "field 'travelTypeSpn'", Spinner.class);
    target.searchCountry = Utils.findRequiredViewAsType(source, R.id.country_search_text, "field 'searchCountry'", DelayAutoCompleteTextView.class);
    target.selectDepartDate = Utils.findRequiredViewAsType(source, R.id.select_depart_date, "field 'selectDepartDate'", EditText.class);
    target.selectDateReturnTo = Utils.findRequiredViewAsType(source, R.id.return_date, "field 'selectDateReturnTo'", EditText.class);
    target.numberOfDays = Utils.findRequiredViewAsType(source, R.id.total_days, "field 'numberOfDays'", EditText.class);
    target.enquiryButton = Utils.findRequiredViewAsType(source, R.id.travel_insurance_enquire_button, "field 'enquiryButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelInsurance target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backClick = null;
    target.travelInsuranceLabel = null;
    target.travelTypeSpn = null;
    target.searchCountry = null;
    target.selectDepartDate = null;
    target.selectDateReturnTo = null;
    target.numberOfDays = null;
    target.enquiryButton = null;
  }
}
