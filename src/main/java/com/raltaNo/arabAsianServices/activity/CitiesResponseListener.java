/*
 * Parses a Volley string response shaped as {"data":{"cities":[...]}}, keeps the array on the
 * activity and passes it to RegistrationActivity.populateCities.
 */
package com.raltaNo.arabAsianServices.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class CitiesResponseListener implements Response.Listener {
    final RegistrationActivity activity;

    CitiesResponseListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast needs a request that delivers a String; any other response type throws
        // ClassCastException.
        String json = (String) response;
        // Both lists are cleared before parsing, so malformed JSON leaves them empty rather than
        // holding earlier entries.
        this.activity.cityNames.clear();
        this.activity.cityIds.clear();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            this.activity.citiesJson = data.getJSONArray("cities");
            RegistrationActivity.populateCities(this.activity, this.activity.citiesJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
