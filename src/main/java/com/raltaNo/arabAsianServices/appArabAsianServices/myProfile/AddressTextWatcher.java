package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Live check of the address field. Any non-empty text is accepted.
 */
final class AddressTextWatcher implements TextWatcher {
    final EditMyProfileActivity activity;

    AddressTextWatcher(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void afterTextChanged(Editable editable) {
        if (activity.addressEditText.getText().toString().equals("")) {
            activity.addressError.setError("Please enter address.");
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * The error is cleared on each edit and set again afterwards only when the field is empty.
     */
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.addressError.setError(null);
    }
}
