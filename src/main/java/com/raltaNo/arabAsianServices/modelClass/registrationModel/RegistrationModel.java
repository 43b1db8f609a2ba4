/*
 * Result of a registration request. Status is a primitive boolean, so a missing or null "status"
 * reads as false rather than null.
 */
package com.raltaNo.arabAsianServices.modelClass.registrationModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of registration: {"status":..,"message":..}.
 */
public class RegistrationModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
