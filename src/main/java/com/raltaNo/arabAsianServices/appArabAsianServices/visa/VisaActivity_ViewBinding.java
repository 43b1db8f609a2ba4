/*
 * Fills the ten annotated view fields of VisaActivity from a view hierarchy and later clears them.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which throws with the field's name if the
 * id is absent or the view has another type. unbind may be called only once; it drops the target
 * reference and nulls every field so the activity no longer holds its views.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.visa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.DelayAutoCompleteTextView;

public class VisaActivity_ViewBinding implements Unbinder {
    private VisaActivity target;

    @UiThread
    public VisaActivity_ViewBinding(VisaActivity target) {
        // With no source given, views are searched from the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisaActivity_ViewBinding(VisaActivity target, View source) {
        // Kept so that unbind can clear the same instance later.
        this.target = target;

        target.backClick = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backClick'", ImageView.class);
        target.visaLabel = Utils.findRequiredViewAsType(source, R.id.visa_label, "field 'visaLabel'", TextView.class);
        target.searchCountry = Utils.findRequiredViewAsType(source, R.id.country_search_text, "field 'searchCountry'", DelayAutoCompleteTextView.class);
        target.selectDepartDate = Utils.findRequiredViewAsType(source, R.id.select_depart_date, "field 'selectDepartDate'", EditText.class);
        target.selectDateReturnTo = Utils.findRequiredViewAsType(source, R.id.return_date, "field 'selectDateReturnTo'", EditText.class);
        target.touristVisa = Utils.findRequiredViewAsType(source, R.id.tourist_visa, "field 'touristVisa'", RadioButton.class);
        target.businessVisa = Utils.findRequiredViewAsType(source, R.id.business_visa, "field 'businessVisa'", RadioButton.class);
        target.familyFriendVisa = Utils.findRequiredViewAsType(source, R.id.family_friend_visa, "field 'familyFriendVisa'", RadioButton.class);
        target.employmentVisa = Utils.findRequiredViewAsType(source, R.id.employment_visa, "field 'employmentVisa'", RadioButton.class);
        target.enquiryButton = Utils.findRequiredViewAsType(source, R.id.visa_enquire_button, "field 'enquiryButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisaActivity target = this.target;
        // A second unbind is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; any later use of them in the activity fails with
        // a null reference.
        target.backClick = null;
        target.visaLabel = null;
        target.searchCountry = null;
        target.selectDepartDate = null;
        target.selectDateReturnTo = null;
        target.touristVisa = null;
        target.businessVisa = null;
        target.familyFriendVisa = null;
        target.employmentVisa = null;
        target.enquiryButton = null;
    }
}
