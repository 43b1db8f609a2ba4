/*
 * Checks the full-name field as the user types: each edit clears the error first, then
 * afterTextChanged reports an empty field or a name that Validator.isValidName rejects.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.text.Editable;
import android.text.TextWatcher;

import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.Validator;

final class FullNameTextWatcher implements TextWatcher {
    final EditMyProfileActivity activity;

    FullNameTextWatcher(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void afterTextChanged(Editable s) {
        // Emptiness is tested on the raw text, while the validator gets the string from
        // ComponentUtils.getInputStringFromView; the two branches exclude each other, so only one
        // message is shown.
        if (activity.fullNameEditText.getText().toString().equals("")) {
            activity.fullNameError.setError("Please enter your name.");
        } else {
            if (!Validator.isValidName(ComponentUtils.getInputStringFromView(activity.fullNameEditText))) {
                activity.fullNameError.setError("Please enter valid name.");
                return;
            }
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.fullNameError.setError(null);
    }
}
