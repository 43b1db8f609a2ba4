/*
 * Flags the address field as required while the user types: each edit clears the error, then an
 * empty field sets it again.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.text.Editable;
import android.text.TextWatcher;

final class AddressTextWatcher implements TextWatcher {
    final EditMyProfileActivity activity;

    AddressTextWatcher(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    /**
     * Only an empty field fails; text made only of spaces passes, since no trimming is done.
     */
    public final void afterTextChanged(Editable s) {
        if (activity.addressEditText.getText().toString().equals("")) {
            activity.addressError.setError("Please enter address.");
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.addressError.setError(null);
    }
}
