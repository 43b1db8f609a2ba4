/*
 * Gson fills the two read-only fields from the car enquiry submission reply; a missing key leaves
 * its field null.
 */
package com.raltaNo.arabAsianServices.modelClass.carsModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/car_inquiries (POST): {"status":..,"message":..}.
 */
public class CarsModel {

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
