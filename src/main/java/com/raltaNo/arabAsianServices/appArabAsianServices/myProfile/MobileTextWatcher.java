/*
 * Checks the mobile field as the user types, clearing the error on each edit and setting it again
 * when the field is empty or not exactly ten characters long.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.text.Editable;
import android.text.TextWatcher;

final class MobileTextWatcher implements TextWatcher {
    final EditMyProfileActivity activity;

    MobileTextWatcher(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void afterTextChanged(Editable s) {
        if (activity.mobileEditText.getText().toString().equals("")) {
            activity.mobileError.setError("Please enter mobile number.");
        } else if (activity.mobileEditText.length() != 10) {
            activity.mobileError.setError("Please enter 10 digit mobile number.");
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mobileError.setError(null);
    }
}
