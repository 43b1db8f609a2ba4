/*
 * Binds EditMyProfileActivity's view fields to views looked up by resource id, in the style of
 * Butter Knife's generated binders, and unbind sets them all back to null. Construction fills
 * every field at once, so it must run after the activity's layout is set. Unbind may run only once
 * per binder, and afterwards the fields must not be used.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class EditMyProfileActivity_ViewBinding implements Unbinder {
    private EditMyProfileActivity target;

    @UiThread
    public EditMyProfileActivity_ViewBinding(EditMyProfileActivity target) {
        // Uses the window's decor view as the search root, so every id below must be somewhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMyProfileActivity_ViewBinding(EditMyProfileActivity target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the field in the given description, if the id is
        // missing or the view is not of the requested class, so a layout change to any of these
        // ids surfaces here as an exception.
        target.fullNameError = Utils.findRequiredViewAsType(source, R.id.name_error_line, "field 'fullNameError'", TextInputLayout.class);
        target.mobileError = Utils.findRequiredViewAsType(source, R.id.mobile_error_line, "field 'mobileError'", TextInputLayout.class);
        target.genderError = Utils.findRequiredViewAsType(source, R.id.gender_error_line, "field 'genderError'", TextInputLayout.class);
        target.emailError = Utils.findRequiredViewAsType(source, R.id.email_error_line, "field 'emailError'", TextInputLayout.class);
        target.addressError = Utils.findRequiredViewAsType(source, R.id.address_error_line, "field 'addressError'", TextInputLayout.class);
        target.countryError = Utils.findRequiredViewAsType(source, R.id.country_error_line, "field 'countryError'", TextInputLayout.class);
        target.zipErrorLine = Utils.findRequiredViewAsType(source, R.id.zip_error_line, "field 'zipErrorLine'", TextInputLayout.class);
        // Six EditText inputs; the text watchers read fullNameEditText, mobileEditText,
        // emailEditText and addressEditText, and zipCode below is bound only as a TextView.
        target.fullNameEditText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'fullNameEditText'", EditText.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEditText'", EditText.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEditText'", EditText.class);
        target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dateOfBirth'", EditText.class);
        target.genderEditText = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderEditText'", EditText.class);
        // Country, state and city each get three views: a TextView, a LinearLayout and a Spinner;
        // the spinners feed the selection listeners, which map positions to ids.
        target.countryEditText = Utils.findRequiredViewAsType(source, R.id.country_edit, "field 'countryEditText'", TextView.class);
        target.linearLaySpinnerView = Utils.findRequiredViewAsType(source, R.id.linear_spinner, "field 'linearLaySpinnerView'", LinearLayout.class);
        target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country, "field 'countrySpinner'", Spinner.class);
        target.stateEditText = Utils.findRequiredViewAsType(source, R.id.state_edit, "field 'stateEditText'", TextView.class);
        target.stateLinearLay = Utils.findRequiredViewAsType(source, R.id.linear_spinner_state, "field 'stateLinearLay'", LinearLayout.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'state'", Spinner.class);
        target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'cityEditText'", TextView.class);
        target.cityLinearLay = Utils.findRequiredViewAsType(source, R.id.linear_spinner_city, "field 'cityLinearLay'", LinearLayout.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'city'", Spinner.class);
        // A TextView still supports the text read and length check that ZipCodeTextWatcher
        // performs.
        target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCode'", TextView.class);
        target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateButton'", Button.class);
        // The field close is bound to R.id.edit_profile as an ImageView.
        target.close = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'close'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying the target to a local and nulling this.target before clearing the fields makes a
        // second unbind call throw instead of running twice.
        EditMyProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, in the same order, so the activity
        // holds no view references after unbind; adding a binding means adding its line in both
        // places.
        target.fullNameError = null;
        target.mobileError = null;
        target.genderError = null;
        target.emailError = null;
        target.addressError = null;
        target.countryError = null;
        target.zipErrorLine = null;
        target.fullNameEditText = null;
        target.mobileEditText = null;
        target.emailEditText = null;
        target.addressEditText = null;
        target.dateOfBirth = null;
        target.genderEditText = null;
        target.countryEditText = null;
        target.linearLaySpinnerView = null;
        target.countrySpinner = null;
        target.stateEditText = null;
        target.stateLinearLay = null;
        target.state = null;
        target.cityEditText = null;
        target.cityLinearLay = null;
        target.city = null;
        target.zipCode = null;
        target.updateButton = null;
        target.close = null;
    }
}
