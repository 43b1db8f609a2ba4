/*
 * Stores the id of the chosen city on the activity whenever the city spinner selection changes.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.view.View;
import android.widget.AdapterView;

final class CitySelectionListener implements AdapterView.OnItemSelectedListener {
    final EditMyProfileActivity activity;

    CitySelectionListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes cityIds directly, so that list must hold one id per spinner entry in
        // the same order.
        activity.cityId = activity.cityIds.get(position);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
