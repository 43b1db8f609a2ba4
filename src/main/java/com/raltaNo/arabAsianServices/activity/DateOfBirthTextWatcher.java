/*
 * Clears the date-of-birth error while the user types and sets it again once the text is empty, so
 * the message shows only while the field has no text.
 */
package com.raltaNo.arabAsianServices.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DateOfBirthTextWatcher implements TextWatcher {
    final RegistrationActivity activity;

    DateOfBirthTextWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit before afterTextChanged, so an old message is removed before the empty
        // check.
        this.activity.dateOfBirthError.setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the EditText rather than s; any character counts as filled.
        if (this.activity.dateOfBirth.getText().toString().equals("")) {
            this.activity.dateOfBirthError.setError("Please enter date of birth.");
        }
    }
}
