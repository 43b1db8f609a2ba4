/*
 * Checks the zip code field as the user types; each edit clears the error, then an empty field or
 * one whose length is not six gets a message.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.text.Editable;
import android.text.TextWatcher;

final class ZipCodeTextWatcher implements TextWatcher {
    final EditMyProfileActivity activity;

    ZipCodeTextWatcher(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void afterTextChanged(Editable s) {
        if (activity.zipCode.getText().toString().equals("")) {
            activity.zipErrorLine.setError("Please enter zip code.");
        } else if (activity.zipCode.length() != 6) {
            activity.zipErrorLine.setError("Please enter 6 digit zipcode.");
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.zipErrorLine.setError(null);
    }
}
