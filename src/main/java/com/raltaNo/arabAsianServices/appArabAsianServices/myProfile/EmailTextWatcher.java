/*
 * Checks the email field as the user types: each edit clears the error, then afterTextChanged sets
 * one if the text is empty or fails Validator.isValidMail.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.text.Editable;
import android.text.TextWatcher;

import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.Validator;

final class EmailTextWatcher implements TextWatcher {
    final EditMyProfileActivity activity;

    EmailTextWatcher(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void afterTextChanged(Editable s) {
        if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(activity.emailEditText))) {
            activity.emailError.setError("Please enter valid email.");
        }
        // Checked second so that, when both checks apply, the message asking for an email replaces
        // the invalid-email message set just above.
        if (activity.emailEditText.getText().toString().equals("")) {
            activity.emailError.setError("Please enter email.");
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.emailError.setError(null);
    }
}
