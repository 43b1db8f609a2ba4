/*
 * Wraps the "profile" object so a profile reply reaches its Profile through getProfile().
 */
package com.raltaNo.arabAsianServices.modelClass.myProfileModel;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the customer's profile.
 */
public class Data {

    @SerializedName("profile")
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
