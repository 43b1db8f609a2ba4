/*
 * Checks the zip field on every edit: the error is cleared while typing, then set again when the
 * text is empty or not exactly six characters long.
 */
package com.raltaNo.arabAsianServices.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ZipCodeTextWatcher implements TextWatcher {
    final RegistrationActivity activity;

    ZipCodeTextWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.zipCodeError.setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Empty is tested first, so a blank field gets "Please enter zip code." rather than the
        // length message.
        if (this.activity.zipCodeEditText.getText().toString().equals("")) {
            this.activity.zipCodeError.setError("Please enter zip code.");
        } else if (this.activity.zipCodeEditText.length() != 6) {
            this.activity.zipCodeError.setError("Please enter 6 digit zipcode.");
        }
    }
}
