/*
 * Result of submitting a flight enquiry. Because status is a boxed Boolean, a reply without
 * "status" reads as null, not false.
 */
package com.raltaNo.arabAsianServices.modelClass.flightModel.flightModelClass;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/flight_inquiries (POST): {"status":..,"message":..}.
 */
public class FlightModel {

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
