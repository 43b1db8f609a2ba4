package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.view.View;
import android.widget.AdapterView;

/**
 * State spinner listener. Each selection triggers a city reload for the new state.
 */
final class StateSelectionListener implements AdapterView.OnItemSelectedListener {
    final EditMyProfileActivity activity;

    StateSelectionListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes stateIds, so the adapter and stateIds must be kept aligned.
        activity.stateId = activity.stateIds.get(i);
        activity.loadCities(activity.stateId);
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
