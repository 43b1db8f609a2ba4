/*
 * Result of sending a visa enquiry. Both fields stay null when their keys are absent from the
 * reply.
 */
package com.raltaNo.arabAsianServices.modelClass.visaModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/visa_inquiries: {"status":..,"message":..}.
 */
public class VisaModel {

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
