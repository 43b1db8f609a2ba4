/*
 * Volley error callback that ignores the failure: no activity state changes, so the lists and
 * spinner keep their earlier contents.
 */
package com.raltaNo.arabAsianServices.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StatesErrorListener implements Response.ErrorListener {
    final RegistrationActivity activity;

    StatesErrorListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
