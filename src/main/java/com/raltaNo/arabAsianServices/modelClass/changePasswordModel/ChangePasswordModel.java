/*
 * Gson fills status and message from the password update reply; with no setters, a missing key
 * simply reads back as null.
 */
package com.raltaNo.arabAsianServices.modelClass.changePasswordModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login/updatePassword: {"status":..,"message":..}.
 */
public class ChangePasswordModel {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
