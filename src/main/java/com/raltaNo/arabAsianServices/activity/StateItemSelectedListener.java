/*
 * On a spinner choice, copies the matching entry of stateIds into activity.stateId and starts the
 * dependent load through RegistrationActivity.loadCities.
 */
package com.raltaNo.arabAsianServices.activity;

import android.view.View;
import android.widget.AdapterView;

final class StateItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;

    StateItemSelectedListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The index must line up with stateIds; the field is set before loadCities, so that call
        // receives the new id.
        this.activity.stateId = this.activity.stateIds.get(position);
        RegistrationActivity.loadCities(this.activity, this.activity.stateId);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
