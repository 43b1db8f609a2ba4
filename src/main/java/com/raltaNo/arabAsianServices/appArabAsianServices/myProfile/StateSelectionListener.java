/*
 * Stores the chosen state id on the activity and asks it to load that state's cities, the middle
 * step between country and city selection.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.view.View;
import android.widget.AdapterView;

final class StateSelectionListener implements AdapterView.OnItemSelectedListener {
    final EditMyProfileActivity activity;

    StateSelectionListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position must line up with the entries of stateIds.
        activity.stateId = activity.stateIds.get(position);
        activity.loadCities(activity.stateId);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
