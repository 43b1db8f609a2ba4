/*
 * Parses a Volley string response shaped as {"data":{"countries":[...]}}, keeps the array on the
 * activity and passes it to RegistrationActivity.populateCountries.
 */
package com.raltaNo.arabAsianServices.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class CountriesResponseListener implements Response.Listener {
    final RegistrationActivity activity;

    CountriesResponseListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast needs a request that delivers a String; any other response type throws
        // ClassCastException.
        String json = (String) response;
        // Both lists are cleared before parsing, so a missing "data" or "countries" key leaves
        // them empty.
        this.activity.countryNames.clear();
        this.activity.countryIds.clear();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            this.activity.countriesJson = data.getJSONArray("countries");
            RegistrationActivity.populateCountries(this.activity, this.activity.countriesJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
