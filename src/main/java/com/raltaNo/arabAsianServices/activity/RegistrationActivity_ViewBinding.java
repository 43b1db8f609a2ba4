/*
 * Binds the registration screen's views to fields of RegistrationActivity and later clears them.
 * The constructor looks up each view by id under a root view and casts it to the field's widget
 * type. unbind sets every such field back to null and detaches the binder from the activity. One
 * binding object serves one bind and then one unbind, in that order; a second unbind throws.
 */
package com.raltaNo.arabAsianServices.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaNo.arabAsianServices.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    private RegistrationActivity target;

    @UiThread
    public RegistrationActivity_ViewBinding(RegistrationActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found; the content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
        // Stored first, so unbind can reach the same activity later.
        this.target = target;
        // Each lookup is required: a missing id under source makes findRequiredViewAsType throw
        // with the field description given as the third argument, and the class argument sets the
        // type the view is cast to.
        target.helloText = Utils.findRequiredViewAsType(source, R.id.hello_text, "field 'helloText'", TextView.class);
        target.fullNameError = Utils.findRequiredViewAsType(source, R.id.name_error_line, "field 'fullNameError'", TextInputLayout.class);
        target.mobileError = Utils.findRequiredViewAsType(source, R.id.mobile_error_one, "field 'mobileError'", TextInputLayout.class);
        target.emailError = Utils.findRequiredViewAsType(source, R.id.email_error_one, "field 'emailError'", TextInputLayout.class);
        target.genderError = Utils.findRequiredViewAsType(source, R.id.gender_error_one, "field 'genderError'", TextInputLayout.class);
        target.dateOfBirthError = Utils.findRequiredViewAsType(source, R.id.dob_error_one, "field 'dateOfBirthError'", TextInputLayout.class);
        target.addressError = Utils.findRequiredViewAsType(source, R.id.address_error_line, "field 'addressError'", TextInputLayout.class);
        target.zipCodeError = Utils.findRequiredViewAsType(source, R.id.zip_error_line, "field 'zipCodeError'", TextInputLayout.class);
        // The input fields are bound as AppCompatEditText, which the activity's text watchers read
        // through getText.
        target.fullNameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'fullNameEditText'", AppCompatEditText.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEditText'", AppCompatEditText.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", AppCompatEditText.class);
        target.genderEditText = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderEditText'", AppCompatEditText.class);
        target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dateOfBirth'", AppCompatEditText.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEditText'", AppCompatEditText.class);
        // The country, state and city fields are bound as Spinner. A layout
        // change to another widget type makes this binding throw.
        target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country, "field 'countrySpinner'", Spinner.class);
        target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateSpinner'", Spinner.class);
        target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city, "field 'citySpinner'", Spinner.class);
        target.zipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zipCodeEditText'", AppCompatEditText.class);
        // The checkbox and package views below are bound the same way; packageDescription and
        // loginTextClick are RelativeLayout containers rather than text views.
        target.isMemberChecked = Utils.findRequiredViewAsType(source, R.id.is_member, "field 'isMemberChecked'", CheckBox.class);
        target.packageListSpinner = Utils.findRequiredViewAsType(source, R.id.package_list, "field 'packageListSpinner'", Spinner.class);
        target.packageDescription = Utils.findRequiredViewAsType(source, R.id.package_details, "field 'packageDescription'", RelativeLayout.class);
        target.packageDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'packageDescriptionTextView'", TextView.class);
        target.packageDays = Utils.findRequiredViewAsType(source, R.id.days_packages, "field 'packageDays'", TextView.class);
        target.packageNights = Utils.findRequiredViewAsType(source, R.id.nights_pack, "field 'packageNights'", TextView.class);
        target.signUpButton = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpButton'", Button.class);
        target.loginTextClick = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginTextClick'", RelativeLayout.class);
        target.haveAccount = Utils.findRequiredViewAsType(source, R.id.have_account, "field 'haveAccount'", TextView.class);
        target.createOneText = Utils.findRequiredViewAsType(source, R.id.create_one, "field 'createOneText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        RegistrationActivity target = this.target;
        // Stops a second unbind from nulling fields of an activity this binder no longer tracks.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind hit the guard above.
        this.target = null;
        // Every view field set in the constructor is nulled here, so the activity holds no view
        // after unbind; a field added to the constructor needs a matching line in this list.
        target.helloText = null;
        target.fullNameError = null;
        target.mobileError = null;
        target.emailError = null;
        target.genderError = null;
        target.dateOfBirthError = null;
        target.addressError = null;
        target.zipCodeError = null;
        target.fullNameEditText = null;
        target.mobileEditText = null;
        target.emailEditText = null;
        target.genderEditText = null;
        target.dateOfBirth = null;
        target.addressEditText = null;
        target.countrySpinner = null;
        target.stateSpinner = null;
        target.citySpinner = null;
        target.zipCodeEditText = null;
        target.isMemberChecked = null;
        target.packageListSpinner = null;
        target.packageDescription = null;
        target.packageDescriptionTextView = null;
        target.packageDays = null;
        target.packageNights = null;
        target.signUpButton = null;
        target.loginTextClick = null;
        target.haveAccount = null;
        target.createOneText = null;
    }
}
