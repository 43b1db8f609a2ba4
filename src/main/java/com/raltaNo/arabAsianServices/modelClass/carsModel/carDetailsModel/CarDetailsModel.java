/*
 * Gson builds it from the enquiry details reply; status, message and data stay null when their
 * keys are absent, and the enquiry itself sits under data.details.
 */
package com.raltaNo.arabAsianServices.modelClass.carsModel.carDetailsModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/car_inquiries/inquiryDetails.
 */
public class CarDetailsModel {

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
