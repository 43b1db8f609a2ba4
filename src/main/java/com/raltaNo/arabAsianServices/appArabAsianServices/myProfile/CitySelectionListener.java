package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.view.View;
import android.widget.AdapterView;

/**
 * City spinner listener. It only records the chosen city id.
 */
final class CitySelectionListener implements AdapterView.OnItemSelectedListener {
    final EditMyProfileActivity activity;

    CitySelectionListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes cityIds, which must match the city adapter's order.
        activity.cityId = activity.cityIds.get(i);
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
