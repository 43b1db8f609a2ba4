/*
 * Used for both fetching and updating the profile, since both replies carry status, message and a
 * data wrapper holding the profile. A missing key leaves its field null.
 */
package com.raltaNo.arabAsianServices.modelClass.myProfileModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login/myProfile and login/updateMyProfile.
 */
public class GetMyProfileModel {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
