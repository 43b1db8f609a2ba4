/*
 * Binds the holiday package detail screen's twelve views to the fields of a
 * HolidayPackageEnquiryDetails and clears them on unbind. The constructor finds each view by id
 * under a root view and assigns it to its field. Unbind nulls the target first and then every
 * field, so it can run only once.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.holidays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class HolidayPackageEnquiryDetails_ViewBinding implements Unbinder {
  private HolidayPackageEnquiryDetails target;

  /**
   * Searches from the window's decor view, so setContentView must already have run, as it does
   * just before ButterKnife.bind in onCreate.
   */
  @UiThread
  public HolidayPackageEnquiryDetails_ViewBinding(HolidayPackageEnquiryDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayPackageEnquiryDetails_ViewBinding(HolidayPackageEnquiryDetails target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception that names the field.
    // The layout must therefore hold all twelve views, with the last one a Button.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    target.overView = Utils.findRequiredViewAsType(source, R.id.overview, "field 'overView'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", TextView.class);
    target.inclusion = Utils.findRequiredViewAsType(source, R.id.inclution, "field 'inclusion'", TextView.class);
    target.howToBook = Utils.findRequiredViewAsType(source, R.id.how_to_book, "field 'howToBook'", TextView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days_packages, "field 'days'", TextView.class);
    target.nights = Utils.findRequiredViewAsType(source, R.id.nights_pack, "field 'nights'", TextView.class);
    target.disAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'disAmount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.payablePrice = Utils.findRequiredViewAsType(source, R.id.payable_price, "field 'payablePrice'", TextView.class);
    target.enquireButton = Utils.findRequiredViewAsType(source, R.id.holidays_enquire_button, "field 'enquireButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayPackageEnquiryDetails target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they can be collected.
    target.location = null;
    target.locationName = null;
    target.overView = null;
    target.description = null;
    target.inclusion = null;
    target.howToBook = null;
    target.days = null;
    target.nights = null;
    target.disAmount = null;
    target.price = null;
    target.payablePrice = null;
    target.enquireButton = null;
  }
}
