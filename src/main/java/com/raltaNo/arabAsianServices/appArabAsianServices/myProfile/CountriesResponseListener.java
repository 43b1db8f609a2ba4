/*
 * Handles the Volley countries reply by parsing the JSON text, keeping its countries array on the
 * activity and passing that array to populateCountries.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class CountriesResponseListener implements Response.Listener<String> {
    final EditMyProfileActivity activity;

    CountriesResponseListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void onResponse(String s) {
        // Names are cleared first, so a malformed reply leaves the list empty rather than stale.
        activity.countryNames.clear();
        try {
            // Expects an object whose data member holds a countries array; a missing key throws
            // JSONException, which is only printed.
            JSONObject data = (new JSONObject(s)).getJSONObject("data");
            activity.countriesArray = data.getJSONArray("countries");
            EditMyProfileActivity.populateCountries(activity, activity.countriesArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
