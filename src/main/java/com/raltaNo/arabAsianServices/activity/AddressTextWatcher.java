/*
 * Clears the address error while the user types and sets it again once the text is empty, so the
 * message shows only while the field has no text.
 */
package com.raltaNo.arabAsianServices.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class AddressTextWatcher implements TextWatcher {
    final RegistrationActivity activity;

    AddressTextWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit before afterTextChanged, so an old message is removed before the empty
        // check runs.
        this.activity.addressError.setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the EditText rather than s; any character, even one space, counts as filled.
        if (this.activity.addressEditText.getText().toString().equals("")) {
            this.activity.addressError.setError("Please enter address.");
        }
    }
}
