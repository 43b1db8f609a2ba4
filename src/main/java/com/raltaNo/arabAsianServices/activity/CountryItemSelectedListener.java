/*
 * On a spinner choice, copies the matching entry of countryIds into activity.cityId and starts the
 * dependent load through RegistrationActivity.loadStates.
 */
package com.raltaNo.arabAsianServices.activity;

import android.view.View;
import android.widget.AdapterView;

final class CountryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    CountryItemSelectedListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The index must line up with countryIds; the field is set before loadStates, so that call
        // receives the new id.
        this.activity.cityId = this.activity.countryIds.get(position);
        RegistrationActivity.loadStates(this.activity, this.activity.cityId);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
