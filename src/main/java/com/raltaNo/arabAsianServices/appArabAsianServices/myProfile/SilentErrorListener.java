/*
 * Volley error listener that ignores every failure, so a failed request shows nothing to the user
 * and changes no state.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentErrorListener implements Response.ErrorListener {
    final EditMyProfileActivity activity;

    SilentErrorListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    public final void onErrorResponse(VolleyError error) {
    }
}
