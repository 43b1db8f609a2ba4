/*
 * Parses a Volley string response shaped as {"data":{"states":[...]}}, keeps the array on the
 * activity and passes it to RegistrationActivity.populateStates.
 */
package com.raltaNo.arabAsianServices.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class StatesResponseListener implements Response.Listener {
    final RegistrationActivity activity;

    StatesResponseListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast needs a request that delivers a String; any other response type throws
        // ClassCastException.
        String json = (String) response;
        // Both lists are cleared before parsing, so a missing "data" or "states" key leaves them
        // empty.
        this.activity.stateNames.clear();
        this.activity.stateIds.clear();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            this.activity.statesJson = data.getJSONArray("states");
            RegistrationActivity.populateStates(this.activity, this.activity.statesJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
