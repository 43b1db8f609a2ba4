/*
 * Stores the chosen country id on the activity and starts loading that country's states, the first
 * step of the country, state and city selection chain.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.view.View;
import android.widget.AdapterView;

final class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    final EditMyProfileActivity activity;

    CountrySelectionListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // As with the other spinners, position must line up with the entries of countryIds.
        activity.countryId = activity.countryIds.get(position);
        activity.loadStates(activity.countryId);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
