/*
 * Result of sending a travel insurance enquiry. A reply without "status" leaves getStatus
 * returning null.
 */
package com.raltaNo.arabAsianServices.modelClass.travelInsuranceModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/insurance_inquiries: {"status":..,"message":..}.
 */
public class TravelInsuranceModel {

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
