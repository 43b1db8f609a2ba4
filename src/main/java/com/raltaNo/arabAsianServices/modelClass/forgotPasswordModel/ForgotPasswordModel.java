/*
 * Result of a forgot-password request. Both fields stay null when their keys are absent from the
 * reply.
 */
package com.raltaNo.arabAsianServices.modelClass.forgotPasswordModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login/forgotPassword: {"status":..,"message":..}.
 */
public class ForgotPasswordModel {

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
