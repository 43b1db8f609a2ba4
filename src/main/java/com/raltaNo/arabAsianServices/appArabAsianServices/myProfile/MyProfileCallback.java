/*
 * Handles the Retrofit reply for the profile request. A successful reply with a true status goes
 * to populateProfile, and a false status shows the server message. An HTTP error body is checked
 * for an invalid token before its message is shown. Both callbacks end by dismissing the
 * activity's progress dialog if it is showing.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.myProfileModel.GetMyProfileModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class MyProfileCallback implements Callback<GetMyProfileModel> {
    final EditMyProfileActivity activity;

    MyProfileCallback(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    /**
     * Called when the request itself fails, such as on a network error; only a generic retry
     * message is shown.
     */
    public final void onFailure(Call<GetMyProfileModel> call, Throwable t) {
        Messages.showToastShortDuration(activity, "Please Try Again");
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    public final void onResponse(Call<GetMyProfileModel> call, Response<GetMyProfileModel> response) {
        if (response.isSuccessful()) {
            if (response.body().getStatus()) {
                EditMyProfileActivity.populateProfile(activity, response.body());
            } else {
                // The "" + concatenation turns a null message into the text "null".
                Toast.makeText(activity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Gson gson = new GsonBuilder().create();
            DashboardModel dashboardModel = new DashboardModel();
            try {
                String errorBody = response.errorBody().string();
                // fromJson can return null, for example on an empty body, which the null check
                // covers; a token flag sends the user to handleInvalidToken instead of showing a
                // toast.
                dashboardModel = gson.fromJson(errorBody, DashboardModel.class);
                if (dashboardModel != null && dashboardModel.getInvalidToken() != null) {
                    EditMyProfileActivity.handleInvalidToken(activity);
                } else {
                    // ErrorUtils parses the text read above, since the read consumed the body.
                    APIError apierror = ErrorUtils.parseError(errorBody);
                    Messages.showToastShortDuration(activity, "" + apierror.message());
                }
            } catch (IOException | JsonSyntaxException e) {
                // An unreadable or non-JSON error body falls back to the generic message.
                Messages.showToastShortDuration(activity, "Please Try Again");
            }
        }
        // Runs for every outcome above, including the caught exceptions.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
