/*
 * Stores the id matching the chosen spinner row into activity.countryId, treating cityIds as a
 * list parallel to the spinner's entries.
 */
package com.raltaNo.arabAsianServices.activity;

import android.view.View;
import android.widget.AdapterView;

final class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    CityItemSelectedListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes cityIds directly, so the list must match the adapter in count and
        // order, or get throws IndexOutOfBoundsException.
        this.activity.countryId = this.activity.cityIds.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
