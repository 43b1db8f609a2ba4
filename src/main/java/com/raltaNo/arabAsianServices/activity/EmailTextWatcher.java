/*
 * Validates the email field as it changes: each edit clears the error, and afterTextChanged then
 * sets a message based on the current text.
 */
package com.raltaNo.arabAsianServices.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.Validator;

final class EmailTextWatcher implements TextWatcher {
    final RegistrationActivity activity;

    EmailTextWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears on every keystroke, so the message always reflects only the latest check.
        this.activity.emailError.setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Checks run in order: text that Validator.isValidMail rejects, such as "abc", gets the
        // valid-email message and the empty test is skipped; the empty message appears only when
        // the validator accepts the text and it is empty.
        if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(this.activity.emailEditText))) {
            this.activity.emailError.setError("Please enter valid email.");
        } else if (this.activity.emailEditText.getText().toString().equals("")) {
            this.activity.emailError.setError("Please enter email.");
        }
    }
}
